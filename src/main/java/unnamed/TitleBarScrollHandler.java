/*
 * A scroller for TitleBarWebView whose range also covers the pull distance taken by the embedded
 * title bar. It reads position directly from getScrollY, and scrolling to 0 activates reader-mode
 * auto detection.
 */
package unnamed;

final class TitleBarScrollHandler extends WebViewScroller
{
    final TitleBarWebView owner;

    TitleBarScrollHandler(TitleBarWebView owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void scrollTo(int position) {
        super.scrollTo(position);
        if (position == 0)
            AutoReaderModeController.activate(true);
    }

    @Override
    public final int getRange() {
        // For example, a base range of 2000 with a pullDistance of 120 gives 2120.
        return super.getRange() + owner.pullDistance;
    }

    @Override
    public final int getScrollPosition() {
        return owner.getScrollY();
    }
}
