/*
 * Web view that layers pull-to-refresh, a draggable fast-scroll thumb, long-press context menus
 * and scroll events over JsWebView. Touches go first to the FastScroller, offset into parent
 * coordinates. Touches it does not consume feed the fling detector, drive the host's PullSpinner
 * on down, up and cancel, and then reach the web view. overScrollBy lets the spinner absorb
 * vertical overscroll before the rest scrolls the page. onScrollChanged turns each move into a
 * toggle event, a progress percentage and a ScrollListener call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.opera.android.custom_views.PullSpinner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("ViewConstructor")
public abstract class PullWebView extends JsWebView {
    /**
     * Receives the reply of requestFocusNodeHref for image links and holds the view only weakly.
     */
    final Handler handler;

    protected final FastScroller scrollBarHelper;

    /**
     * Scroll ranges from the latest overScrollBy call, used by onOverScrolled as upper clamps.
     */
    private final Point overscrollMax;

    boolean spinnerHidden;

    /**
     * Set by the gesture detector on fling or scroll and passed with each toggle event.
     */
    boolean flinging;

    private GestureDetector gestureDetector;

    final WebPage host;

    /**
     * True once a long press has opened or requested a context menu. While it is set, move events
     * are swallowed; ACTION_UP clears it.
     */
    boolean longPressHandled;

    /**
     * One-shot flag: the next onScrollChanged reads and clears it, skipping the toggle event for
     * that single change.
     */
    protected boolean scrollSuppressed;

    /**
     * View top captured at ACTION_DOWN, so every event of one gesture is shifted by the same
     * amount even if the view moves.
     */
    private int touchTop;

    /**
     * Sets the thumb track's top in onSizeChanged and the spinner layout on ACTION_DOWN.
     */
    int pullDistance;

    int pullOffset;

    boolean pullEnabled;

    /** Set while the page draws itself into a snapshot: the pull spinner is left out. */
    boolean capturing;

    /** The top toolbar's height and whether it shows (see WebPage.updateLayout). */
    int toolbarHeight;

    boolean toolbarVisible;

    public PullWebView(Context context, WebPage host) {
        super(context);

        longPressHandled = false;
        overscrollMax = new Point();
        handler = new WeakMessageHandler(this);
        this.host = host;

        // createScroller is called from this constructor, so an override runs before the
        // subclass's own field initializers.
        scrollBarHelper = new FastScroller(context, createScroller());

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;

                // Only mostly vertical flings move the thumb and post a direction event; returning
                // false lets the web view fling too.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    scrollBarHelper.handleFling(velocityY);

                    ScrollDirectionEvent.postDirectionEvent(velocityY);
                }

                return false;
            }

            @Override
            public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                flinging = true;
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        setLongClickable(true);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                WebView.HitTestResult r = getHitTestResult();
                int type = r.getType();
                if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.IMAGE_TYPE) {
                    // Image links need the href from the page, so the handler shows the menu when
                    // the reply arrives. Plain links and images get the menu at once.
                    if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        Message msg = handler.obtainMessage(0, r);
                        msg.setTarget(handler);
                        requestFocusNodeHref(msg);
                        longPressHandled = true;
                    }
                } else {
                    host.showContextMenu(new HitTestContent(PullWebView.this, r, getUrl()));
                    longPressHandled = true;
                }

                return longPressHandled;
            }
        });

        // Add all hooks
        Html5VideoHook.installHooks();
        MediaPlayerHook.installHooks();

        // disable fast scroll.
        if (Reflect.setField(this, "mFastScrollEnabled", Boolean.FALSE)) {
            setVerticalScrollBarEnabled(true);
        }
    }

    /**
     * Floors v at zero and caps it at limit only when limit is positive: (-5, 100) gives 0, (120,
     * 100) gives 100, (120, 0) gives 120.
     */
    private static int clampOffset(int v, int limit) {
        v = Math.max(0, v);
        if (limit > 0) {
            v = Math.min(limit, v);
        }
        return v;
    }

    /** Calls a no-argument method of the web view's text box (old web views only); null when there is none. */
    final Object invokeTextViewMethod(String methodname) {
        return getTextBoxMethod(methodname);
    }

    private Object getTextBoxMethod(String methodname) {
        Object result = null;

        try {
            Field field = WebView.class.getDeclaredField("mWebTextView");
            field.setAccessible(true);
            Object box = field.get(host.getWebView());
            Method getText = TextView.class.getMethod(methodname);
            result = getText.invoke(box);
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * A release with the spinner ready reloads the tab, records the feature, sets state 2 and
     * tracks loading. A cancel or an unready spinner sets state 0.
     */
    private void finishPull(boolean cancelled) {
        PullSpinner spinner = host.pullSpinner;
        if (spinner != null) {
            if (spinner.isReadyToRefresh() && !cancelled) {
                host.getUiListener().getTab().reload();

                AnalyticsTracker.getInstance().track(TrackedFeature.PULL_TO_REFRESH);
                spinner.setPullState(2);
                spinner.trackLoading(host.getUiListener().getTab());
            } else {
                spinner.setPullState(0);
            }
        }
    }

    /** Public, so the scroll handlers of the page can read the page's scroll range. */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public void onProgress(int progress) {
    }

    /**
     * Draws the fast-scroll thumb, or nothing when direction is -1. The drawable for the
     * scroller's current direction is placed at the scroller bounds shifted by the scroll position
     * minus the view top, with the scroller's alpha.
     */
    protected void drawPullSpinner(Canvas canvas) {
        FastScroller scroller = scrollBarHelper;
        int sX = getScrollX();
        int sy = getScrollY() - getTop();
        Drawable d = null;
        if (scroller.direction != -1)
        {
            d = scroller.thumbDrawables[scroller.direction];
        }
        if (d != null) {
            scroller.computeBounds(scroller.bounds);
            scroller.bounds.offset(sX, sy);
            d.setBounds(scroller.bounds);
            d.setAlpha(scroller.getAlpha());
            d.draw(canvas);
        }
    }

    /**
     * Resets the spinner to state 0 whatever the arguments are.
     */
    public void onPullStateChanged(boolean pulling, int pullState) {
        PullSpinner p = host.pullSpinner;
        if (p != null) {
            p.setPullState(0);
        }
    }

    public void onPullUpdate(boolean snapSpinner, int offset, int progress) {
    }

    protected boolean isBelow(int contentScroll, int offset) {
        return contentScroll < offset;
    }

    /**
     * Example: scrollY 2000, range 5000, viewHeight 100 and offset 300 give true, as 3000 > 300
     * and 2000 > 100.
     */
    protected boolean isNearEnd(int scrollY, int scrollRange, int viewHeight, int offset) {
        return scrollRange - scrollY > offset && scrollY > viewHeight;
    }

    protected WebViewScroller createScroller() {
        return null;
    }

    public void onPullChanged(int pullDistance) {
    }

    void onPullReset() {
    }

    public void onSpinnerOffset(int offset) {
    }

    public void setPullDistance(int distance) {
        pullDistance = distance;
        host.onPageLoadProgress(distance);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The thumb is drawn after the page content and is left out while capturing or when
        // spinnerHidden is set.
        if (!spinnerHidden && !capturing)
        {
            drawPullSpinner(canvas);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
	super.onCreateContextMenu(menu);
    }

    @Internal
    @Override
    protected void onDrawVerticalScrollBar(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {
        if (!spinnerHidden) {
            // The standard bar fades as the thumb appears: thumb alpha 64 with bar alpha 255 gives
            // 191 * 255 / 255 = 191, and a fully opaque thumb hides the bar. The drawable's alpha
            // is restored afterward because the drawable is reused.
            int scrollAlpha = 255 - scrollBarHelper.getAlpha();

            int originalAlpha = ViewUtils3.getDrawableAlpha(drawable);
            int finalAlpha = scrollAlpha * originalAlpha / 255;

            if (finalAlpha > 0) {
                drawable.setAlpha(finalAlpha);
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
                drawable.setAlpha(originalAlpha);
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(clampOffset(scrollX, overscrollMax.x), clampOffset(scrollY, overscrollMax.y), clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Negative tops from overscroll count as 0.
        final int st = Math.max(t, 0);
        final int oldst = Math.max(oldt, 0);

        boolean suppressed = this.scrollSuppressed;
        this.scrollSuppressed = false;

        int delta = st - oldst;
        if (Math.abs(delta) > 0) {
            if (!suppressed) {
                final int scrollY = st;
                int scrollRange = computeVerticalScrollRange();
                int pullO = host.pageHost.getToolbar().container.toolbarHeight;

                // First flag: scrolling up while within the toolbar height. Last flag: isNearEnd
                // with the toolbar height as viewHeight and pullOffset as offset.
                EventBus.post(PooledToggleEvent.obtain(isBelow(scrollY, pullO) && delta < 0, delta, flinging,
                                                         isNearEnd(scrollY, scrollRange, pullO, pullOffset)));
            }
        }

        // Progress is the percentage of content above the bottom edge: offset 900, extent 100 and
        // range 2000 give 50.
        host.getUiListener().onProgress((float) (computeVerticalScrollOffset() + computeVerticalScrollExtent()) * 100.0F / computeVerticalScrollRange());
        if (scrollListener != null) {
            scrollListener.onScrolled(st, oldst);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        // The bars hide while scrolling only in that fullscreen mode.
        int pullO = (AppInitializer.getSettingsManager().getFullscreen() != FullscreenMode.SCROLL
			|| !pullEnabled) ? 0 : pullOffset;

        scrollBarHelper.setTrackBounds(pullDistance, w, pullO + (getTop() + h));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        try {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                touchTop = getTop();
            }

            // The scroller works in parent coordinates, so the event is shifted by the view top
            // and shifted back before anyone else sees it.
            event.offsetLocation(0, touchTop);

            result = scrollBarHelper.onTouchEvent(event);
        } catch (Throwable e) {
            // Undoes the shift before rethrowing, so the caller's event is unchanged.
            event.offsetLocation(0, -touchTop);
            throw e;
        }

        if (result) {
            event.offsetLocation(0, -touchTop);
        } else {
            event.offsetLocation(0, -touchTop);

            gestureDetector.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    PullSpinner pull = host.pullSpinner;
                    if (pull != null) {
                        pull.setLayout(pullDistance, getHeight());
                        // Each press lays out the spinner from pullDistance and the view height
                        // and puts it in state 1.
                        pull.setPullState(1);
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    longPressHandled = false;
                    finishPull(false);
                    break;

                case MotionEvent.ACTION_MOVE:

                    // After a long press, moves are reported as handled without reaching the web
                    // view.
                    if (longPressHandled) {
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:

                    finishPull(true);
                    break;

                default:
                    break;
            }

            result = super.onTouchEvent(event);
        }

        return result;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        overscrollMax.x = scrollRangeX;
        overscrollMax.y = scrollRangeY;

        boolean res;

        PullSpinner spinner = host.pullSpinner;
        if (spinner == null) {
            res = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        } else {
            int targetY = scrollY + deltaY;

            // Pulls above the top are scaled by density over page zoom before the spinner sees
            // them: scrollY 0, deltaY -30, density 2 and zoom 1 give -60.
            if (targetY < 0) {
                targetY = (int) (targetY * (ScreenUtil.getDensity() / host.zoomScale));
            }
            int consumed = spinner.consumeScroll(targetY);
            int remaining = targetY - consumed;
            int adjustedDeltaY = deltaY - remaining;

            // The web view scroll is skipped when the spinner took nothing yet a remainder exists,
            // or when no movement is left. For example, consumeScroll returning 0 for -60 leaves
            // -60 remaining, so the method returns true.
            res = remaining != 0 && consumed == 0 || deltaX == 0 && adjustedDeltaY == 0 ? true
                    : super.overScrollBy(deltaX, adjustedDeltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        return res;
    }
}
