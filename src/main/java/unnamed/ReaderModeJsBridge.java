/*
 * Page JavaScript interface for reader mode: each call posts a task that invokes the matching
 * ReaderModeListener method on the UI thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.opera.android.browser.webview.SecureJsInterface;

final class ReaderModeJsBridge extends SecureJsInterface {
    final ReaderModeListener page;

    ReaderModeJsBridge(ReaderModeListener readerModeListener) {
        page = readerModeListener;
    }

    @JavascriptInterface
    public final void preloadOriginalArticlePage(boolean persist) {
        UiThreads.post(new PreloadArticleTask(this, persist));
    }

    @JavascriptInterface
    public final void seeAllClicked() {
        UiThreads.post(new SeeAllClickTask(this));
    }

    @JavascriptInterface
    public final boolean tapToFullArticle() {
        UiThreads.post(new TapToFullArticleTask(this));
        // Returns true immediately, before the posted task has run or checked the tab.
        return true;
    }
}
