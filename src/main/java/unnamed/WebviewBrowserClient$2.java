/*
 * Callback for the cache-miss prompt. A positive choice records the URL, so the following form
 * resubmission is resent without asking, and then reloads the web view.
 */
package unnamed;

import android.webkit.WebView;

final class WebviewBrowserClient$2 implements ChoiceListener {
    final WebviewBrowserClient client;
    final String reloadUrl;
    final WebView webView;

    WebviewBrowserClient$2(WebviewBrowserClient client, String reloadUrl, WebView webView) {
        this.client = client;
        this.reloadUrl = reloadUrl;
        this.webView = webView;
    }

    @Override
    public final void onChoice(int newChoice) {
        if (newChoice == DialogChoice.POSITIVE) {
            this.client.retryUrls.add(this.reloadUrl);
            this.webView.reload();
        }
    }
}
