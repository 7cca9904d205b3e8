/*
 * Scroll listener that keeps a WebViewContainer's own scroll offset in step with its web view
 * child. It acts only while nested scrolling is active and the container is not in layout. It
 * either resets the container to its top or pulls the container's window back so it does not
 * extend past the web view's bottom edge.
 */
package com.opera.android.browser.webview;

import unnamed.ScrollListener;
import unnamed.ViewUtils4;

public final class WebViewContainer$1 implements ScrollListener {
    final WebViewContainer container;

    public WebViewContainer$1(WebViewContainer container) {
        this.container = container;
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        // Ignored during layout, when onLayout sets the scroll position itself.
        if (container.hasScrollChildren() && !ViewUtils4.isInLayout(container)) {
            // scrollContentBy sets isProgrammaticScroll while it runs, so only reports with dx of
            // zero that come from other scrolls reset the container to its top.
            if (!container.isProgrammaticScroll && dx == 0) {
                container.scrollTo(0, 0);
            } else if (dx != dy) {
                int scrollY = container.getScrollY();
                // If the web view lies wholly above the window, its content is moved to its end;
                // if only its bottom edge is inside the window, the container scrolls back so that
                // edge meets its own bottom, e.g. bottom 1500 and height 800 give scrollTo(0,
                // 700).
                if (container.scrollableChild.getBottom() <= scrollY) {
                    WebViewContainer.scrollViewToBottom(container.scrollableChild);
                } else if (container.scrollableChild.getBottom() < scrollY + container.getHeight()) {
                    container
                            .scrollTo(0, container.scrollableChild.getBottom() - container.getHeight());
                }
            }
        }
    }
}
