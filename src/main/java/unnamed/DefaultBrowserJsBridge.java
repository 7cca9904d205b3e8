/*
 * Lets page JavaScript ask whether the current page's URL can be offered as a default, and request
 * that it be. Eligibility comes from the search engine store, and a confirmation goes to the
 * callback on the UI thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.opera.android.browser.webview.SecureJsInterface;

final class DefaultBrowserJsBridge extends SecureJsInterface {
    final DefaultBrowserCallback callback;
    final WebView webView;

    DefaultBrowserJsBridge(WebView webView, DefaultBrowserCallback defaultBrowserCallback) {
        this.webView = webView;
        callback = defaultBrowserCallback;
    }

    private String getCurrentUrl() {
        try {
            // JavaScript interface calls arrive off the UI thread, so the URL is fetched by
            // blocking on the main thread. An interrupt yields "", which still goes through the
            // eligibility check.
            return (String) UiThreads.runOnMainAndWait(new DefaultBrowserJsBridge$1(this));
        } catch (InterruptedException e) {
            return "";
        }
    }

    private static boolean canSetAsDefault(String str) {
        return SearchEngineManager2.getInstance().engineStore.isSuggestionEligible(str);
    }

    @JavascriptInterface
    public final void askToSetAsDefault() {
        if (canSetAsDefault(getCurrentUrl())) {
            UiThreads.post(new DefaultBrowserJsBridge$2(this));
        }
    }

    @JavascriptInterface
    public final boolean canAskToSetAsDefault() {
        return canSetAsDefault(getCurrentUrl());
    }
}
