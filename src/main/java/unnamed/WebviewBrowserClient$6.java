/*
 * Sends the turbo proxy a command from the UI thread, "SET_MAIN <request url> <cleaned main page
 * url>", built from the intercepted request and the page URL captured at post time.
 */
package unnamed;

import android.net.Uri;

import com.opera.android.turbo.TurboProxy;

final class WebviewBrowserClient$6 implements Runnable {
    final WebviewBrowserClient client;
    final String turboCommand;
    final Uri turboUri;
    
    WebviewBrowserClient$6(final WebviewBrowserClient client, final String turboCommand, final Uri turboUri) {
        this.client = client;
        this.turboCommand = turboCommand;
        this.turboUri = turboUri;
    }
    
    @Override
    public final void run() {
        // The mode is checked again here because it may have changed since a request thread posted
        // this task. With no proxy, nothing is sent.
        if (this.client.tab.engineMode != PageMode.WebviewTurbo) {
            return;
        }
        final TurboProxy proxy = TurboManager.getInstance().proxy;
        if (proxy == null) {
            return;
        }
        proxy.sendCommand("SET_MAIN " + this.turboCommand + " " + UrlUtils.getCleanUrl(this.turboUri.toString()));
    }
}
