// Stand-in for the hidden WebViewClassic of old Android web views (gone from the platform that
// the app builds against): only the title bar delegate that a web view with an embedded title
// bar implements, written from that implementation. Nothing on newer platforms calls it.
package android.webkit;

import android.view.View;

public final class WebViewClassic {
    private WebViewClassic() {
    }

    /** What the classic web view asks of a view whose title bar scrolls with the page. */
    public interface TitleBarDelegate {
        int getTitleHeight();

        void onSetEmbeddedTitleBar(View title);
    }
}
