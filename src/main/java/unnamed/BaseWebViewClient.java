/*
 * Reports each page load as succeeded or failed through onLoadFinished. Error callbacks set a
 * flag, and it is cleared after each report so the next load starts clean.
 */
package unnamed;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public abstract class BaseWebViewClient extends OmfaWebViewClient {
    private boolean pageErrored;

    public abstract void onLoadFinished(boolean success);

    public BaseWebViewClient(String str) {
        super(str);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // A load with no recorded error reports true. The flag is then reset for the next page.
        onLoadFinished(!pageErrored);
        pageErrored = false;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        pageErrored = true;
        super.onReceivedError(webView, i, str, str2);
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // On API 23 and up, only main-frame failures mark the page, so a failed image or script
        // still ends as a success.
        if (webResourceRequest.isForMainFrame()) {
            pageErrored = true;
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // An SSL error ends the load as failed at once, without waiting for onPageFinished.
        onLoadFinished(false);
        pageErrored = false;
    }
}
