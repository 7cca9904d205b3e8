/*
 * Scroller host for DefaultPullWebView that reports the position as the web view's vertical scroll
 * offset.
 */
package unnamed;

final class WebViewScrollController extends WebViewScroller {
    final DefaultPullWebView owner;

    WebViewScrollController(DefaultPullWebView owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final int getScrollPosition() {
        return owner.computeVerticalScrollOffset();
    }
}
