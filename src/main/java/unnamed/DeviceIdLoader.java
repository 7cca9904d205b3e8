package unnamed;

/**
 * Hands each subscriber a DeviceIdTask that resolves the device id whenever the request queue
 * value changes.
 */
public final class DeviceIdLoader extends ObservableLoader<DeviceIdRequest> {
    private final NewsFeedPrefs prefs;
    final ApiFactory client;
    final RequestSource requestQueue;

    public DeviceIdLoader(NewsFeedPrefs prefs, ConnectivityMonitor monitor, ApiFactory client, RequestSource queue) {
        super(monitor);
        this.prefs = prefs;
        this.client = client;
        this.requestQueue = queue;
    }

    @Override
    protected final LoaderHandle subscribe(ResultListener<DeviceIdRequest> subscriber) {
        return new DeviceIdTask(this, subscriber);
    }
}
