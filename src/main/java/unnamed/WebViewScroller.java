/*
 * Adapts a PullWebView to the fast scroller's ScrollHost calls: scrolling, range, redraw and drag
 * events.
 */
package unnamed;

public abstract class WebViewScroller implements ScrollHost {
    final PullWebView webView;

    protected WebViewScroller(PullWebView webview) {
        webView = webview;
    }

    @Override
    public void scrollTo(int offset) {
        // The horizontal position is kept; only the vertical offset changes.
        webView.scrollTo(webView.getScrollX(), offset);
    }

    @Override
    public int getRange() {
        // Largest scroll offset: range 5000 with extent 1000 gives 4000.
        return webView.computeVerticalScrollRange() - webView.computeVerticalScrollExtent();
    }

    @Override
    public final void invalidate() {
        webView.invalidate();
    }

    @Override
    public final void onDragStart() {
        webView.flingScroll(0, 0);
    }

    @Override
    public void onDragStop() {
    }

    @Override
    public final void onPressed() {
        AutoReaderModeController.deactivate();
    }
}
