/*
 * Request executor that holds every fetch until the entering-feedback step is settled, then hands
 * it to the holder's RequestManager. Passing true to whenReady lets a held fetch start that
 * feedback request when none is pending yet.
 */
package unnamed;

final class DiscoveryListener implements ApiRequestExecutor {
    final RequestFactoryHolder core;

    private DiscoveryListener(RequestFactoryHolder core) {
        this.core = core;
    }

    /**
     * The byte marker is ignored; it only selects this constructor.
     */
    DiscoveryListener(RequestFactoryHolder core, byte marker) {
        this(core);
    }

    @Override
    public final void onResponseReceived(final ApiRequest request, final FeedCallback callback) {
        core.feedback.whenReady(new Completion() {
            @Override
            public final void onComplete() {
                core.executor.fetch(request, callback);
            }
        }, true);
    }

    @Override
    public final void onRequestSent(final JsonApiRequest request, final JsonCallback callback) {
        core.feedback.whenReady(new Completion() {
            @Override
            public final void onComplete() {
                core.executor.fetchJson(request, callback);
            }
        }, true);
    }
}
