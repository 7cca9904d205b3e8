package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system's PROXY_CHANGE broadcast, which replaces the proxy that the web views use, and
 * applies the app's own proxy again (forced, since the last applied value looks unchanged).
 */
final class ProxyReceiver extends BroadcastReceiver {
    private ProxyReceiver() {
    }

    ProxyReceiver(byte ignored) {
        this();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ProxyManager.applyProxyWithRetry(context, ProxyManager.pendingProxy, true, 0);
    }
}
