/*
 * Resolves the device id for each request published by the loader's request queue. It tries three
 * sources in turn: the id already saved for the current user host, then the id remembered for the
 * request's host, then a server lookup. Results go to the subscriber unless dispose was called.
 * The saveAndDeliver path also saves the id as the current user and posts a UserIdChangedEvent.
 * Only the most recent server lookup may deliver, which pendingRequest tracks.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;

/**
 * Resolves the device id for the requested hosts, from preferences or from the server.
 */
final class DeviceIdTask implements ValueObserver, Disposable {
    /**
     * null if no pending request.
     */
    DeviceIdRequester pendingRequest;
    final DeviceIdLoader loader;
    private LoaderRequest request;
    private final ValueListener2<DeviceIdRequest> resultCallback;
    /**
     * Set by dispose; it suppresses later deliveries but does not stop a lookup already sent.
     */
    private boolean cancelled;

    DeviceIdTask(DeviceIdLoader loader, ValueListener2<DeviceIdRequest> callback) {
        this.loader = loader;
        this.resultCallback = callback;
        // Registers with the queue at construction, so onValueChanged runs for every new request.
        loader.requestQueue.addListener(this);
    }

    /**
     * Stores the id as the known user id of the host when none is stored yet or when
     * {@code actualUserId} is set.
     *
     * @param original The original request issued with host in its property.
     */
    static void cacheDeviceId(LoaderRequest original, String deviceId, boolean actualUserId) {
        URL host = original.hosts.newsFeedUrl;
        // With actualUserId false an id already remembered for the host is kept; a fresh server id
        // passes true and overwrites it.
        if (NewsFeedPrefs.getKnownUserId(host) == null || actualUserId) {
            NewsFeedPrefs.setKnownUserId(host, deviceId);
        }
    }

    @Override
    public final void onReset() {
        loader.deactivate();
    }

    @Override
    public final void dispose() {
        cancelled = true;
    }

    /**
     * @param original The original request issued with host in its property.
     */
    final void saveAndDeliver(LoaderRequest original, String deviceId) {
        // Persist the id before delivering it.
        NewsFeedPrefs.setUserId(deviceId);
        NewsFeedPrefs.setUserHost(original.hosts.newsFeedUrl);
        DeviceIdRequest result = new DeviceIdRequest(original.hosts, original.cacheStorage, deviceId);
        // deliver skips the subscriber after dispose, but the id is still saved and the event
        // still posted.
        deliver(result);
        EventBus.post(new UserIdChangedEvent());
    }

    final void deliver(DeviceIdRequest result) {
        if (!cancelled) {
            resultCallback.onValue(result);
        }
    }

    @Override
    public final void onValueChanged(Object oldValue) {
        // The value passed in is the queue's current request; null makes the subscriber receive a
        // null result.
        LoaderRequest newRequest = (LoaderRequest) oldValue;
        if (newRequest == null) {
            deliver(null);
            return;
        }
        request = newRequest;
        // The saved id is reused only when no user host is stored yet or the stored one matches
        // this request's news feed host.
        if (NewsFeedPrefs.getUserId() != null && NewsFeedPrefs.isUserHostMatch(newRequest.hosts.newsFeedUrl)) {
            pendingRequest = null;
            DeviceIdRequest idRequest = new DeviceIdRequest(newRequest.hosts, newRequest.cacheStorage, NewsFeedPrefs.getUserId());
            // Also remembers the id for this host, without replacing one already remembered.
            cacheDeviceId(idRequest, idRequest.deviceId, false);
            deliver(idRequest);
        }
        else {
            String userId = NewsFeedPrefs.getKnownUserId(newRequest.hosts.newsFeedUrl);
            if (!TextUtils.isEmpty(userId)) {
                // Clearing pendingRequest makes any server lookup still in flight drop its answer.
                pendingRequest = null;
                saveAndDeliver(newRequest, userId);
            }
            else {
                ApiFactory client = loader.client;
                final DeviceIdRequester requester = new DeviceIdRequester(new RequestSender(client), newRequest);
                pendingRequest = requester;
                DeviceIdCallback callback = new DeviceIdCallback() {
                    @Override
                    public void onDeviceId(String userId) {
                        // A later request replaces or clears pendingRequest, so answers from older
                        // lookups are ignored.
                        if (pendingRequest == requester) {
                            pendingRequest = null;
                            if (userId == null) {
                                deliver(null);
                            }
                            else {
                                cacheDeviceId(newRequest, userId, true);
                                saveAndDeliver(newRequest, userId);
                            }
                        }
                    }
                };
                requester.load(callback);
            }
        }
    }
}
