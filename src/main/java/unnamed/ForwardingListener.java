/*
 * Request executor that passes each fetch straight to the holder's RequestManager with no waiting.
 * DiscoveryListener, by contrast, waits for the feedback step first.
 */
package unnamed;

public final class ForwardingListener implements ApiRequestExecutor {
    final RequestFactoryHolder core;

    private ForwardingListener(RequestFactoryHolder core) {
        this.core = core;
    }

    /**
     * The byte marker is unused apart from selecting this public constructor.
     */
    public ForwardingListener(RequestFactoryHolder core, byte marker) {
        this(core);
    }

    @Override
    public final void onResponseReceived(ApiRequest request, FeedCallback callback) {
        core.executor.fetch(request, callback);
    }

    @Override
    public final void onRequestSent(JsonApiRequest request, JsonCallback callback) {
        core.executor.fetchJson(request, callback);
    }
}
