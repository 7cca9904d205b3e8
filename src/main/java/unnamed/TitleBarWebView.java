/*
 * A WebView that reserves space above its content for a title bar. It does this by embedding a
 * TitleBarSpacer through the hidden setEmbeddedTitleBar method and reporting pullDistance as the
 * title height. The hidden methods are looked up once in the static initializer and left null if
 * absent, in which case the calls are skipped. onScrollChanged keeps PictureScrollState's
 * visibility flag and baseline current, and the picture listener uses them to snap back to y 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClassic;

import java.lang.reflect.Method;

public final class TitleBarWebView extends PullWebView
        implements WebViewClassic.TitleBarDelegate {
    /**
     * Null when the runtime WebView lacks the method.
     */
    private static Method setGLRectViewportMethod;
    private static Method setEmbeddedTitleBarMethod;

    static {
        try {
            setGLRectViewportMethod = WebView.class.getDeclaredMethod("setGLRectViewport");
            setGLRectViewportMethod.setAccessible(true);
        } catch (Exception e) {
            setGLRectViewportMethod = null;
        }
        try {
            setEmbeddedTitleBarMethod = WebView.class.getDeclaredMethod(
                    "setEmbeddedTitleBar", View.class);
            setEmbeddedTitleBarMethod.setAccessible(true);
        } catch (Exception e) {
            setEmbeddedTitleBarMethod = null;
        }
    }

    private final PictureScrollState pictureState = new PictureScrollState();

    public TitleBarWebView(Context context, WebPage page) {
        super(context, page);

        setPictureListener(pictureState.pictureListener);
    }

    @Override
    public final int getVerticalScrollRange() {
        // Adds the title height, so the range covers the spacer above the content.
        return computeVerticalScrollRange() + getTitleHeight();
    }

    @Override
    protected final WebViewScroller createScroller()
    {
        return new TitleBarScrollHandler(this);
    }

    @Override
    final void onPullReset() {
        super.onPullReset();
        // Records the current scrollY as the baseline that onScrollChanged compares oldY against.
        pictureState.lastScrollY = getScrollY();
    }

    @Override
    public final int getTitleHeight() {
        return pullDistance;
    }


    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach embeds a fresh spacer.
        final TitleBarSpacer spacer = new TitleBarSpacer(this, getContext());
        if (setEmbeddedTitleBarMethod != null) {
            try {
                setEmbeddedTitleBarMethod.invoke(this, spacer);
            } catch (Exception ignore) {}
        }
    }

    @Override
    protected final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (setGLRectViewportMethod != null) {
            try {
                setGLRectViewportMethod.invoke(this);
            } catch (Exception ignore) {}
        }

        final PictureScrollState state = pictureState;
        final int titleHeight = getTitleHeight();
        // For example, with a title height of 100 and a baseline of 0, a scroll from 0 to 60 marks
        // the bar visible. With no baseline (MIN_VALUE), only a scroll from 0 to exactly 100 does.
        state.titleBarVisible = (y <= titleHeight && oldY == state.lastScrollY) || y == titleHeight && oldY == 0;

        // The baseline follows the scroll only while the previous position equalled it and the bar
        // is hidden. For example, with a baseline of 300, a scroll from 300 to 350 moves the
        // baseline to 350.
        if (oldY == state.lastScrollY && !state.titleBarVisible)
            state.lastScrollY = y;
    }

    @Override
    public final void onSetEmbeddedTitleBar(View v) {}
}
