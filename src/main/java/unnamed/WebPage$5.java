/*
 * Tears down a page's web view. Pending items are cleared and child views removed before destroy,
 * because a WebView must not be used once it has been destroyed.
 */
package unnamed;

final class WebPage$5 implements Runnable {
    final WebPage webPage;

    WebPage$5(WebPage webPage) {
        this.webPage = webPage;
    }

    @Override
    public final void run() {
        this.webPage.clearPendingItems();
        this.webPage.webView.removeAllViews();
        this.webPage.webView.destroy();
    }
}
