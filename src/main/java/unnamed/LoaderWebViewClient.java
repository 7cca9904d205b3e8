/*
 * Tracks a status code for one page load, starting at 200 and set to 404 or 403 on load, HTTP or
 * SSL errors, and hands it to the listener when the page finishes. Navigation to market URLs is
 * intercepted so the WebView does not load them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoaderWebViewClient extends WebViewClient {
    final WebPageLoader owner;
    private final StatusCallback2 listener;
    /**
     * Reported as-is when no error callback fires before onPageFinished.
     */
    private int statusCode = 200;

    LoaderWebViewClient(WebPageLoader owner, StatusCallback2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // This can fire more than once, but LoaderWebView.finish ignores every call after the
        // first.
        listener.onResult(statusCode);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(final WebView view, int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        statusCode = 404;
    }

    @Override
    public final void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP error responses for any resource, not just the main page, mark the load as 404.
        statusCode = 404;
    }

    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Cancelling stops the load instead of proceeding past the certificate error, and the load
        // is recorded as 403.
        statusCode = 403;
        handler.cancel();
    }

    @Override
    @TargetApi(23)
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Returning true for market URLs keeps the WebView from navigating to them; other URLs
        // load normally.
        return UrlUtils.isMarket(request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The string-based callback used on older platforms applies the same market check.
        return UrlUtils.isMarket(url);
    }
}
