/*
 * Exposes device id lookup as an observable source. Each subscription creates a DeviceIdTask that
 * uses the preferences, API client and request queue held here.
 */
package unnamed;

public final class DeviceIdLoader extends ObservableSource<DeviceIdRequest> {
    private final NewsFeedPrefs prefs;
    final ApiFactory client;
    final FeedRequestSource requestQueue;

    public DeviceIdLoader(NewsFeedPrefs prefs, ConnectivityMonitor monitor, ApiFactory client, FeedRequestSource queue) {
        super(monitor);
        this.prefs = prefs;
        this.client = client;
        this.requestQueue = queue;
    }

    @Override
    public final Disposable subscribe(ValueListener2<DeviceIdRequest> subscriber) {
        return new DeviceIdTask(this, subscriber);
    }
}
