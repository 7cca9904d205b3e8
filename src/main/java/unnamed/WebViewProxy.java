package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Proxy;

/**
 * Points the app's web views at a proxy (the local compression proxy) or back to a direct
 * connection: the proxy goes into the process's proxy properties, and the web views' network
 * stack, which listens for proxy changes in this process, is told of the change.
 */
public final class WebViewProxy {
    private static Context appContext;

    private WebViewProxy() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the proxy, or clears it when address is null. */
    public static void setProxy(Context context, ProxyAddress address) {
        if (address != null) {
            String port = String.valueOf(address.port);
            System.setProperty("http.proxyHost", address.host);
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", address.host);
            System.setProperty("https.proxyPort", port);
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        Context target = context != null ? context : appContext;
        if (target != null) {
            Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);
            intent.setPackage(target.getPackageName());
            target.sendBroadcast(intent);
        }
    }
}
