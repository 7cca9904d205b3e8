package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the loading of the platform WebView, which Robolectric's WebView does not do: a
 * loaded URL becomes the current entry of the view's back/forward list and the view's clients
 * hear of the load as a WebView tells them (started, the visit for the history, progress, title,
 * finished); going back or forward moves in that list, and a reload stays on its entry: each tells
 * the clients the same way (a reload's visit marked as one). Nothing is fetched or drawn.
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        pushEntryToHistory(url);
        super.loadUrl(url, additionalHttpHeaders);
        load(url, false);
    }

    @Implementation
    @Override
    protected void goBack() {
        if (canGoBack()) {
            super.goBack();
            loadCurrentEntry();
        }
    }

    @Implementation
    @Override
    protected void goForward() {
        if (canGoForward()) {
            super.goForward();
            loadCurrentEntry();
        }
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        if (getUrl() != null) {
            load(getUrl(), true);
        }
    }

    /** Loads the entry that back or forward has moved to. */
    private void loadCurrentEntry() {
        String url = copyBackForwardList().getCurrentItem().getUrl();
        super.loadUrl(url, null);
        load(url, false);
    }

    /** Tells the clients of the load, in the order of a WebView, once the looper runs. */
    private void load(String url, boolean isReload) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            WebChromeClient chrome = getWebChromeClient();
            if (chrome != null) {
                chrome.onProgressChanged(view, 10);
            }
            if (client != null) {
                client.onPageStarted(view, url, null);
                client.doUpdateVisitedHistory(view, url, isReload);
            }
            if (chrome != null) {
                chrome.onProgressChanged(view, 40);
                chrome.onProgressChanged(view, 80);
            }
            if (client != null) {
                client.onPageCommitVisible(view, url);
            }
            if (chrome != null) {
                chrome.onReceivedTitle(view, url);
                chrome.onProgressChanged(view, 100);
            }
            if (client != null) {
                client.onPageFinished(view, url);
            }
        });
    }
}
