/*
 * EventBus subscriber that applies the WebView proxy setting again when the "compression_mode"
 * setting changes or any proxy state event arrives. Changes to other setting keys are ignored.
 */
package unnamed;

final class TurboEventListener {
    final TurboManager manager;

    private TurboEventListener(TurboManager manager) {
        this.manager = manager;
    }

    TurboEventListener(TurboManager manager, byte b) {
        this(manager);
    }

    @Subscribe
    public final void onCompressionModeChanged(StringPair2 stringPair) {
        if (stringPair.key.equals("compression_mode")) {
            TurboManager.refreshProxyConfig();
        }
    }

    @Subscribe
    public final void onProxyStateChanged(ProxyStateEvent proxyStateEvent) {
        TurboManager.refreshProxyConfig();
    }
}
