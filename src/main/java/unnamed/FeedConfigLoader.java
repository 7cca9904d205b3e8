/*
 * Holds what all its ConfigLoadTask subscribers share: the store, the current source, dependencies
 * and the firstLoad flag, which deliver clears. Each subscribe returns a new task that registers
 * itself with configObserver.
 */
package unnamed;

public class FeedConfigLoader extends ObservableSource<FilterSettings> {
	private static final String TAG = FeedConfigLoader.class.getSimpleName();
    final ApiFactory feedbackCache;
    boolean firstLoad = true;
    final DeviceIdLoader configObserver;
    final NewsFeedPrefs store;
    DeviceIdRequest source;
    final HttpCache taskRunner;

    public FeedConfigLoader(NewsFeedPrefs store, ConnectivityMonitor connectivity, ApiFactory feedbackCache,
            DeviceIdLoader configObserver, HttpCache taskRunner) {
        super(connectivity);
        this.store = store;
        this.feedbackCache = feedbackCache;
        this.configObserver = configObserver;
        this.taskRunner = taskRunner;
    }

    @Override
    public final Disposable subscribe(ValueListener2<FilterSettings> valueListener) {
        return new ConfigLoadTask(this, valueListener);
    }
}
