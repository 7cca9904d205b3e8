/*
 * Forwards WebView window close and open requests to an optional WindowEventListener; with no
 * listener, close requests are ignored and window creation is refused.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BaseChromeClient extends WebChromeClient {
    final WindowEventListener listener;

    public BaseChromeClient(WindowEventListener windowEventListener) {
        listener = windowEventListener;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        if (listener != null) {
            listener.onWindowClosed(webView);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // Returning false tells the WebView that no new window was created, so the Message goes
        // unused.
        return listener == null ? false : listener.onWindowCreated(webView, z, z2, message);
    }
}
