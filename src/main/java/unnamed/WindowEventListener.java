/*
 * Receives window close and create requests from BaseChromeClient; the create result is returned
 * to the WebView.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebView;

public interface WindowEventListener {
    void onWindowClosed(WebView webView);

    boolean onWindowCreated(WebView webView, boolean z, boolean z2, Message message);
}
