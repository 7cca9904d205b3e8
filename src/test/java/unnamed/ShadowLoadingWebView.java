package unnamed;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the loading of the platform WebView, which Robolectric's WebView does not do: a
 * loaded URL becomes the current entry of the view's back/forward list and the view's clients
 * hear of the load as a WebView tells them (started, progress, title, finished); going back or
 * forward moves in that list and tells the clients the same way. Nothing is fetched or drawn.
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        pushEntryToHistory(url);
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected void goBack() {
        if (canGoBack()) {
            super.goBack();
            super.loadUrl(copyBackForwardList().getCurrentItem().getUrl(), null);
        }
    }

    @Implementation
    @Override
    protected void goForward() {
        if (canGoForward()) {
            super.goForward();
            super.loadUrl(copyBackForwardList().getCurrentItem().getUrl(), null);
        }
    }
}
