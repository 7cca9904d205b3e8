/*
 * Holds the title-bar visibility flag and the last-scroll baseline, which TitleBarWebView updates.
 * Its picture listener scrolls the view back to y 0 once when a new picture arrives while the bar
 * is visible.
 */
package unnamed;

import android.graphics.Picture;
import android.webkit.WebView;

final class PictureScrollState
{
    boolean titleBarVisible;
    /**
     * MIN_VALUE serves as the "no baseline" marker, so the oldY == lastScrollY test in
     * TitleBarWebView fails until onPullReset records a real position.
     */
    int lastScrollY = Integer.MIN_VALUE;

    public final WebView.PictureListener pictureListener = new WebView.PictureListener() {
        @Override
        public final void onNewPicture(WebView view, Picture picture) {
            if (titleBarVisible) {
                view.scrollTo(view.getScrollX(), 0);
                // Clearing both fields makes the snap to top happen once per visible period.
                titleBarVisible = false;
                lastScrollY     = Integer.MIN_VALUE;
            }
        }
    };
}
