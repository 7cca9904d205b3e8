/*
 * A PullWebView that, in SCROLL fullscreen mode, moves itself as the bars show and hide, using its
 * top margin and translationY. The pull callbacks rewrite the top margin and queue a scroll or
 * translation. onLayout applies these after the new layout params take effect. setTranslationY
 * mirrors the value into translationOffset, which the spinner and scrollbar drawing subtract.
 * TranslationTracker shifts touch coordinates by however far the view has moved since ACTION_DOWN.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;

public final class TranslatingWebView extends PullWebView
{
    public TranslatingWebView(Context context, WebPage page) {
        super(context, page);
    }

    /**
     * Shares gesture state with onTouchEvent and applies the scroll corrections on progress
     * updates.
     */
    private final TranslationTracker tracker = new TranslationTracker(this);

    /** The page slides with the bars only while they hide on scroll (that fullscreen mode). */
    private static boolean translationOff() {
        return AppInitializer.getSettingsManager().getFullscreen() != FullscreenMode.SCROLL;
    }

    /**
     * Set by TranslatingScrollHandler when a drag stops during an active pull, and cleared by the
     * pull callbacks.
     */
    boolean userScrolled;
    /**
     * The top margin that onDragStop restores: 0 after onPullStateChanged or onSpinnerOffset, and
     * the new pull distance after onPullChanged.
     */
    int savedTopMargin;

    /** Sets the top margin and returns the previous one, or -1 if it was unchanged. */
    final int setTopMargin(int topMargin) {
        int previous = -1;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Layout params are reset only when the margin actually changes, and the -1 return tells
        // callers that no layout pass is pending.
        if (lp.topMargin != topMargin) {
            previous = lp.topMargin;
            lp.topMargin = topMargin;
            setLayoutParams(lp);
        }
        return previous;
    }

    @Override
    public final void onProgress(int p) {
        if (p != getTranslationY() && !translationOff()) {
            // While a translation is queued for onLayout, a new value only replaces it.
            // pendingTranslation starts at 0, so progress is queued until the first layout clears
            // it to -1.
            if (pendingTranslation >= 0) {
                pendingTranslation = p;
            }
            else {
                tracker.applyScrollDelta(p);
                setTranslationY(p);
                scrollSuppressed = true;
            }
        }
    }

    /**
     * Set to IDLE by onPullChanged and onSpinnerOffset, and to ACTIVE by onPullStateChanged and
     * onPullUpdate. onDragStop reads it.
     */
    int scrollState = ScrollState.STATE_IDLE;

    @Override
    public final void onPullStateChanged(boolean complete, int displacement) {
        super.onPullStateChanged(complete, displacement);
        scrollState = ScrollState.STATE_ACTIVE;
        userScrolled = false;

        savedTopMargin = 0;
        final int savedMargin0 = setTopMargin(0);
        extendedBounds = true;

        // If the margin dropped, for example from 120 to 0, a translation of 120 is queued. After
        // the re-layout, the top rises by 120 while the translation adds 120 back.
        if (savedMargin0 >= 0)
            pendingTranslation = savedMargin0;
    }

    float translationOffset;

    @Override
    protected final void drawPullSpinner(Canvas canvas) {
        final int save = canvas.save();
        // Shifts the canvas up by the current translation, which offsets the view's own
        // translation for the spinner.
        canvas.translate(0, -translationOffset);
        super.drawPullSpinner(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onPullUpdate(boolean byUser, int newTopMargin, int state) {
        super.onPullUpdate(byUser, newTopMargin, state);
        scrollState = ScrollState.STATE_ACTIVE;

        // Reacts only to user-driven updates outside the DOWN and UP states, and only in SCROLL
        // mode.
        if (!translationOff() && byUser &&
                state != Direction2.DOWN.ordinal() && state != Direction2.UP.ordinal()) {
            final ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (lp.topMargin != newTopMargin) {
                // For example, with a margin of 120 and a new margin of 80, a scroll of -40 is
                // queued for onLayout, while the margin itself is left unchanged.
                pendingScrollBy = newTopMargin - lp.topMargin;
                scrollSuppressed = true;
            }
        }
    }

    @Override
    protected final boolean isBelow(int y, int thresh) {
        // y is measured from below the top margin. For example, y 200 with a margin of 120 and a
        // threshold of 100 gives 80, which is below the threshold, so the result is true.
        return y - ((MarginLayoutParams) getLayoutParams()).topMargin < thresh;
    }

    @Override
    protected final boolean isNearEnd(int scrollY, int scrollRange, int height, int thresh) {
        final ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) getLayoutParams();
        // True when more than thresh of range remains past scrollY, and scrollY minus the margin
        // exceeds the view height.
        return scrollRange - scrollY > thresh && scrollY - lp.topMargin > height;
    }

    @Override
    protected final WebViewScroller createScroller()
    {
        return new TranslatingScrollHandler(this);
    }

    @Override
    public final void onPullChanged(int newPullDistance) {
        super.onPullChanged(newPullDistance);
        scrollState = ScrollState.STATE_IDLE;
        userScrolled = false;
        // Saved even when translation is off, although the margin is changed only in SCROLL mode.
        savedTopMargin = newPullDistance;

        if (!translationOff()) {
            final int savedMargin0 = setTopMargin(newPullDistance);
            extendedBounds = false;
            // A changed margin becomes the queued translation. Otherwise any translation is
            // dropped and a layout is requested.
            if (savedMargin0 >= 0)
                pendingTranslation = savedMargin0;
            else {
                pendingTranslation = -1;
                setTranslationY(0);
                requestLayout();
            }
        }
    }

    @Override
    public final void onSpinnerOffset(int offset) {
        super.onSpinnerOffset(offset);
        scrollState = ScrollState.STATE_IDLE;

        savedTopMargin = 0;
        final int savedMargin0 = setTopMargin(0);
        extendedBounds = false;

        // As in onPullChanged: a changed margin is queued as a translation, and otherwise the
        // translation is cleared and layout is requested.
        if (savedMargin0 >= 0)
            pendingTranslation = savedMargin0;
        else {
            setTranslationY(0);
            pendingTranslation = -1;
            requestLayout();
        }
    }

    @Override
    public final int computeVerticalScrollExtent() {
        // For example, a height of 1000 with a pullDistance of 120 gives 1000 when top is 120, and
        // 880 when top is 0.
        return getHeight() - (pullDistance - getTop());
    }

    @Override
    public final int computeVerticalScrollOffset() {
        // For example, scrollY 500 with a pullDistance of 120 gives 620 at top 0 with no
        // translation, or 550 with a translation of 70.
        return getScrollY() + pullDistance - getTop() - (int) getTranslationY();
    }

    @Override
    public final int computeVerticalScrollRange() {
        // For example, a content height of 1000 at scale 1.5 gives 1500, with fractions floored.
        return (int) Math.floor(getContentHeight() * getScale());
    }

    @Override
    public final void setPullDistance(int pullDistance) {
        super.setPullDistance(pullDistance);
        // Keeps the top margin equal to the pull distance.
        setTopMargin(pullDistance);
    }

    /**
     * True only between onPullStateChanged and the next onPullChanged or onSpinnerOffset, while
     * the margin is 0.
     */
    private boolean extendedBounds;

    @Override
    public final boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        final boolean result = super.getGlobalVisibleRect(r, globalOffset);
        if (extendedBounds)
            r.bottom  += pullDistance;
        return result;
    }

    @Override
    @SdkExtern
    protected final void onDrawVerticalScrollBar(Canvas canvas, Drawable scrollBar, int l, int t,
                                                 int r, int b) {
        // Moves the scrollbar top down by the space above the view and both ends up by the
        // translation, so the bar lines up with the translated content.
        super.onDrawVerticalScrollBar(
                canvas,
                scrollBar,
                l,
                t + (pullDistance - getTop() - (int) translationOffset),
                r,
                (int) (b - translationOffset));
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applies the scroll and translation that the pull callbacks queued, once layout with the
        // new margin has run. Each is reset (to 0 and -1) so it runs only once.
        if (pendingScrollBy != 0) {
            scrollSuppressed = true;
            scrollBy(0, pendingScrollBy);
            pendingScrollBy = 0;
        }

        if (pendingTranslation >= 0) {
            setTranslationY(pendingTranslation);
            pendingTranslation = -1;
        }
    }

    /**
     * 0 means no scroll is queued.
     */
    private int pendingScrollBy;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int top = tracker.getTranslatedTop();
        // How far the translated top has moved since ACTION_DOWN. For example, with a start of 120
        // and a current value of 60, the event is shifted by -60 while tracking.
        final int offset = top - tracker.startOffset;
        if (tracker.isTracking && offset != 0)
            event.offsetLocation(0.0f, offset);

        // The offset is applied before the switch, so tracking state changed by this event affects
        // only later events.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            tracker.isTracking = true;
            tracker.startOffset = tracker.getTranslatedTop();
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            tracker.startOffset = 0;
            tracker.isTracking = false;
            break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void setTranslationY(float tY)
    {
        // Mirrored into translationOffset, which the spinner and scrollbar drawing read.
        translationOffset = tY;
        super.setTranslationY(tY);
    }

    /**
     * -1 means nothing is queued, and 0 or more is a translation for onLayout to apply.
     */
    private int pendingTranslation;
}
