/*
 * Serves empty responses for two kinds of request: omfa:epm URLs, which also set a flag that
 * isEpmRequested reports, and file: URLs. Every other request returns null so the WebView loads it
 * normally. The flag is cleared as each page starts.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

abstract class OmfaWebViewClient extends WebViewClient {
    private boolean epmRequested;
    protected final String baseUrl;

    OmfaWebViewClient(String str) {
        baseUrl = str;
    }

    private static WebResourceResponse emptyResponseForFileUrl(String str) {
        if (URLUtil.isFileUrl(str)) {
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }

    /**
     * Flag access is synchronized because shouldInterceptRequest runs on a WebView background
     * thread while onPageStarted runs on the UI thread.
     */
    public synchronized boolean isEpmRequested() {
        return epmRequested;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        setEpmRequested(false);
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        if ("omfa".equals(url.getScheme())) {
            String schemeSpecificPart = url.getSchemeSpecificPart();
            // The scheme-specific part of omfa:epm-x is "epm-x", so this prefix check accepts the
            // same URLs as the "omfa:epm" string check in the older overload.
            if (schemeSpecificPart != null && schemeSpecificPart.startsWith("epm")) {
                setEpmRequested(true);
                return emptyCssResponse();
            }
        }
        return emptyResponseForFileUrl(url.toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        if (str.startsWith("omfa:epm")) {
            setEpmRequested(true);
            return emptyCssResponse();
        }
        return emptyResponseForFileUrl(str);
    }

    private synchronized void setEpmRequested(boolean z) {
        epmRequested = z;
    }

    private static WebResourceResponse emptyCssResponse() {
        return new WebResourceResponse("text/css", "UTF-8", new ByteArrayInputStream(new byte[0]));
    }
}
