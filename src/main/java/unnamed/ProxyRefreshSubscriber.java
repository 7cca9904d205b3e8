/*
 * Starts a new proxy lookup whenever a network state event reports a connection; disconnects are
 * ignored.
 */
package unnamed;

final class ProxyRefreshSubscriber {
    private ProxyRefreshSubscriber() {
    }

    ProxyRefreshSubscriber(byte ignored) {
        this();
    }

    @Subscribe
    public final void onEvent(NetworkStateEvent event) {
        if (event.service.isConnected()) {
            ProxyManager.refreshProxy();
        }
    }
}
