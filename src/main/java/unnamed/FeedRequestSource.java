/*
 * Supplies LoaderRequest values to subscribers: each subscribe call creates a NewsFeedSubscriber
 * that at once begins resolving hosts from the stored prefs, the suggestion source and the hosts
 * API, and disposing the returned handle stops further values.
 */
package unnamed;

public final class FeedRequestSource extends ObservableSource<LoaderRequest> implements LoaderRequestProvider {
    final NewsFeedPrefs identity;
    final ObservableSource<Suggestions> channelSource;
    final ApiFactory hostSource;

    public FeedRequestSource(NewsFeedPrefs identity, ConnectivityMonitor connectivity, ApiFactory hostSource, ObservableSource<Suggestions> channelSource) {
        super(connectivity);
        this.identity = identity;
        this.hostSource = hostSource;
        this.channelSource = channelSource;
    }

    @Override
    public final Disposable subscribe(ValueListener2<LoaderRequest> valueListener) {
        return new NewsFeedSubscriber(this, valueListener);
    }

    @Override
    public final void addObserver(ValueObserver<LoaderRequest> observer) {
        addListener(observer);
    }
}
