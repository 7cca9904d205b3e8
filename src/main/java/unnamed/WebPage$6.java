/*
 * Turns find-in-page results into FindResultEvents, but only once counting is done.
 */
package unnamed;

import android.webkit.WebView;

final class WebPage$6 implements WebView.FindListener {
    final WebPage webPage;

    WebPage$6(WebPage webPage) {
        this.webPage = webPage;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        if (isDoneCounting) {
            // The ordinal is zero-based and the event is one-based: match index 2 of 5 posts (3,
            // 5), and no matches posts (0, 0).
            int current = numberOfMatches > 0 ? activeMatchOrdinal + 1 : 0;
            EventBus.post(new FindResultEvent(current, numberOfMatches));
        }
    }
}
