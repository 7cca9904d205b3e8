/*
 * Concrete pull web view whose fast scroller reads positions through a WebViewScrollController
 * bound to it.
 */
package unnamed;

import android.content.Context;

public final class DefaultPullWebView extends PullWebView {
    public DefaultPullWebView(Context context, WebPage host) {
        super(context, host);
    }

    @Override
    protected final WebViewScroller createScroller() {
        return new WebViewScrollController(this);
    }
}
