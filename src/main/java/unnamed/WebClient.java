/*
 * Web view client that keeps the wrapper's load state in step with the page. onPageStarted queues
 * the URL as pending. onLoadFinished stores whether the page loaded, clears the pending URL and
 * reports that loading stopped. If the wrapper was ignoring navigation, it also ends that and
 * empties its tag set, as a reload seen in doUpdateVisitedHistory does. Both
 * shouldOverrideUrlLoading overloads, the request form and the older string form, apply the same
 * rule.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.opera.android.custom_views.SimpleWebviewWrapper;

import java.util.HashSet;
import java.util.Set;

public final class WebClient extends BaseWebViewClient {
    final SimpleWebviewWrapper wrapper;

    public WebClient(SimpleWebviewWrapper wrapper) {
        super("SimpleWebviewWrapper");
        this.wrapper = wrapper;
    }

    /**
     * Empties the wrapper's tag set after taking a copy of it.
     */
    private void clearHistory() {
        Set tags = new HashSet(SimpleWebviewWrapper.getTags(this.wrapper));
        SimpleWebviewWrapper.getTags(this.wrapper).clear();
        for(Object tag : tags) {
        }

    }

    @Override
    public final void onLoadFinished(boolean loaded) {
        SimpleWebviewWrapper.setPageLoaded(this.wrapper, loaded);
        SimpleWebviewWrapper.clearPending(this.wrapper);
        // The load has ended, whether it failed or not.
        SimpleWebviewWrapper.onLoadStateChanged(this.wrapper, false);
        if(SimpleWebviewWrapper.isIgnoringNavigation(this.wrapper)) {
            SimpleWebviewWrapper.clearIgnoring(this.wrapper);
            this.clearHistory();
        }

    }

    /**
     * Only reloads act here; other history updates leave the state alone.
     */
    public final void doUpdateVisitedHistory(WebView webView, String s, boolean isReload) {
        if(isReload) {
            SimpleWebviewWrapper.clearIgnoring(this.wrapper);
            this.clearHistory();
        }

    }

    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        SimpleWebviewWrapper.queueUrl(this.wrapper, s);
    }

    @TargetApi(21)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // For a URL the wrapper rejects this stays true, so the web view does not load it, and the
        // URL goes to the listener as a link click; an accepted URL takes the base class's answer.
        boolean ignored = true;
        if(SimpleWebviewWrapper.acceptsUrl(this.wrapper, url)) {
            ignored = super.shouldOverrideUrlLoading(view, request);
        } else if(SimpleWebviewWrapper.getListener(this.wrapper) != null) {
            SimpleWebviewWrapper.getListener(this.wrapper).onLinkClicked(url);
        }

        return ignored;
    }

    @Deprecated
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean ignored = true;
        if(SimpleWebviewWrapper.acceptsUrl(this.wrapper, url)) {
            ignored = super.shouldOverrideUrlLoading(webView, url);
        } else if(SimpleWebviewWrapper.getListener(this.wrapper) != null) {
            SimpleWebviewWrapper.getListener(this.wrapper).onLinkClicked(url);
        }

        return ignored;
    }
}
