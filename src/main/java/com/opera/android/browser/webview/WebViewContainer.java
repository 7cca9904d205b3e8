/*
 * Stacks its children vertically in child order (a top list, a web view and a bottom list) and
 * runs one continuous vertical scroll over them. A drag or fling step is first given to a child
 * that spans the window edge in that direction and can still scroll; otherwise the container moves
 * its own offset, stopping at the next child edge. onInterceptTouchEvent takes over a gesture once
 * it passes the touch slop in a direction the container can scroll, and onTouchEvent continues it
 * and starts an OverScroller fling on release. computeScroll feeds that fling back into
 * scrollContentBy each frame, while onLayout keeps the offset anchored to the child at the top
 * edge and onScrollChanged reports list visibility to scrollListener. All of this runs only while
 * hasScrollChildren holds; otherwise the ViewGroup defaults apply.
 */
package com.opera.android.browser.webview;

import com.opera.android.R;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import unnamed.ContainerLayout;
import unnamed.JsWebView;
import unnamed.MathUtils;
import unnamed.ScrollCallback;
import unnamed.ViewUtils4;

/**
 * Stacks a top list, a web view and a bottom list vertically and
 * scrolls them together as one continuous view.
 */
public class WebViewContainer extends ViewGroup {
    /**
     * Found by id in onFinishInflate; nested scrolling needs it, scrollableChild and bottomList
     * all set.
     */
    public RecyclerView topList;

    /**
     * Not assigned here; hasScrollChildren stays false until it is set.
     */
    public JsWebView scrollableChild;

    public RecyclerView bottomList;

    /**
     * Scratch rect reused by getVisiblePercent on each scroll change.
     */
    private final Rect visibleRect = new Rect();

    private static final String TAG = WebViewContainer.class.getSimpleName();

    /**
     * Values for {@link OverScroller} and {@link VelocityTracker}
     */
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    public OverScroller scroller;
    /**
     * Fling position already applied: computeScroll scrolls by the difference between the
     * scroller's current Y and this value, so it must be set to the fling's start point before the
     * first frame.
     */
    private int lastScrollY = -1;
    /**
     * True only while scrollContentBy runs, which lets the listener in WebViewContainer$1 tell
     * these scrolls apart from others.
     */
    boolean isProgrammaticScroll;

    /**
     * Points for tracking touch/fling movement
     */
    private int touchY;
    /**
     * Y of the last down event, used for the total-distance slop check.
     */
    private int downY;
    /**
     * Y of the previous event; touchY minus this gives the per-event direction.
     */
    private int prevTouchY;

    /**
     * State of pull gesture
     */
    private boolean isDragging;

    /**
     * Receives the top list's and the bottom list's visible percentage on every container scroll
     * change while nested scrolling is active.
     */
    public ScrollCallback scrollListener;

    public ContainerLayout flingTarget;

    public WebViewContainer(Context context) {
        super(context);
        initScroller();
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    /**
     * Shared by all constructors: turns off overscroll effects, creates the fling scroller and
     * reads the platform touch thresholds.
     */
    private void initScroller() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        this.scroller = new OverScroller(getContext());
        ViewConfiguration configuration =  ViewConfiguration.get(getContext());
        // Two pixels below the platform slop, so a drag is taken over slightly earlier than the
        // default.
        touchSlop = configuration.getScaledTouchSlop() - 2;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to the system pool; called on up and cancel, so the next gesture obtains
     * or clears a tracker on its down event.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Ignores child requests, so the lists or the web view cannot stop this container from
     * intercepting a drag.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Do nothing
    }

    /**
     * MarginLayoutParams are required because onMeasure and onLayout read child margins and
     * onLayout casts to this type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topList = findViewById(R.id.top);
        bottomList = findViewById(R.id.bottom);
    }

    private boolean isTouchInView(View child, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Child is presumably already laid out, so we need to scroll
        // the point by getScrollY
        int scrollY = getScrollY();
        // Bounds are compared in view coordinates, e.g. a child with top 1200 at scrollY 1000
        // starts at y 200 in the event.
        return y >= child.getTop() - scrollY
                && y < child.getBottom() - scrollY
                && x >= child.getLeft()
                && x < child.getRight();
    }

    /**
     * Integer percent of the view's height that is on screen, e.g. 300 of 400 pixels visible gives
     * 75; the height is floored at 1 to avoid division by zero, and a view with nothing visible
     * gives 0.
     */
    private int getVisiblePercent(View v) {
        if (v.getLocalVisibleRect(visibleRect)) {
            return visibleRect.height() * 100 /
                    Math.max(v.getHeight(), 1);
        }
        return 0;
    }

    /**
     * Records touch points for every event, then decides whether to take the gesture from the
     * children; while it returns false, moves past the slop are already applied here through
     * scrollContentBy.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;

        // Used to determine scroll direction
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the start, previous and current points to the same Y.
                touchY = prevTouchY = downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel also shift the points, so onTouchEvent sees the final position.
                prevTouchY = touchY;
                touchY = (int) ev.getY();
                break;
        }

        // Points are recorded before this check so they stay current even while nested scrolling
        // is inactive.
        boolean callHook = hasScrollChildren();
        if (!callHook) {
            return super.onInterceptTouchEvent(ev);
        }
        // A touch outside all three children is never intercepted.
        if (!isTouchInView(topList, ev)
                && !isTouchInView(scrollableChild, ev)
                && !isTouchInView(bottomList, ev)) {
            return false;
        }

        boolean canScroll;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);

                // A down during a running fling catches it: dragging starts at once and the fling
                // is stopped.
                isDragging = !scroller.isFinished();

                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // delta is the distance since the down and direction the movement since the
                // previous event, e.g. down at 500, previous 480 and current 470 give delta 30 and
                // direction -10.
                int delta = Math.abs(touchY - downY);
                int direction = touchY - prevTouchY;
                if (delta > touchSlop) {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);

                    // A finger moving down asks whether the container can scroll up (-1), and the
                    // reverse; each move past the slop sets isDragging again from this answer.
                    canScroll = direction > 0;
                    int instantDirection = canScroll ? -1 : 1;
                    isDragging = canScrollVertically(instantDirection);
                }

                if (isDragging) {
                    // Content moves against the finger, so the sign is flipped.
                    scrollContentBy(-direction, false);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                releaseVelocityTracker();
                break;
            }
        }

        return isDragging;
    }

    /**
     * Applies delta pixels, positive toward the end of the content, to one child or to the
     * container itself. During a fling, a step that hits a limit stops the scroller.
     */
    private void scrollContentBy(int delta, boolean isFling) {
        flingTarget = null;
        int visibleStart = getScrollY();
        int visibleEnd = visibleStart + getHeight();
        // A zero step returns before isProgrammaticScroll is set.
        boolean stopScrolling = delta == 0;
        if (stopScrolling) {
            return;
        }
        boolean scroller_isFinished = false;
        boolean scroll = true;
        boolean scrollDown = delta < 0;
        isProgrammaticScroll = true;
        int i;
        // Negative delta: the last child by index whose bottom reaches the window's bottom edge
        // and can still scroll up takes the whole step.
        if (scrollDown) {
            for (i = getChildCount() - 1; i >= 0; --i) {
                View child = getChildAt(i);
                if (child.getBottom() >= visibleEnd && child.canScrollVertically(-1)) {
                    int remainder = delta;
                    if (child == scrollableChild) {
                        // The web view takes at most its current offset, e.g. delta -50 with
                        // offset 20 scrolls it by -20; a zero result scrolls nothing and marks the
                        // fling finished.
                        remainder = -Math.min(Math.abs(delta), scrollableChild.getScrollY());
                    }
                    if (remainder != 0) {
                        child.scrollBy(0, remainder);
                    } else {
                        scroller_isFinished = true;
                    }
                    scroll = false;
                    break;
                }
            }
        } else {
            // Positive delta: the last child by index whose top is at or above the window's top
            // edge and can still scroll down takes the step.
            for (i = getChildCount() - 1; i >= 0; --i) {
                View child = getChildAt(i);
                if (child.getTop() <= visibleStart && child.canScrollVertically(1)) {
                    int remainder = delta;
                    if (child == scrollableChild) {
                        // The web view's remaining scroll is range minus height minus offset, e.g.
                        // 5000 - 800 - 4000 = 200, so a delta of 300 is cut to 200.
                        int childScroll = scrollableChild.getVerticalScrollRange() -
                                scrollableChild.getHeight() - scrollableChild.getScrollY();
                        remainder = Math.min(Math.abs(delta), childScroll);
                    }
                    // During a fling the bottom list gets the scroller's current speed for its own
                    // fling, which ends this fling; if the list refuses it, the loop moves on to
                    // earlier children.
                    if (isFling && child == bottomList) {
                        int vel = (int) scroller.getCurrVelocity();
                        if (bottomList.fling(0, vel)) {
                            scroller_isFinished = true;
                            scroll = false;
                            break;
                        }
                    } else {
                        child.scrollBy(0, remainder);
                        scroll = false;
                        break;
                    }
                }
            }
        }
        // No child took the step, so the container scrolls itself, capped at the next child edge
        // so that child gets the rest later, e.g. scrollY 900, edge 1000 and delta 300 scroll by
        // 100.
        if (scroll) {
            int remainder = delta;
            if (hasScrollChildren()) {
                int unsign = Math.abs(delta);
                if (delta > 0) {
                    int edge = findScrollEdge(1);
                    remainder = Math.min(edge - getScrollY(), unsign);
                } else if (delta < 0) {
                    int edge = findScrollEdge(-1);
                    remainder = -Math.min(unsign, getScrollY() - edge);
                } else {
                    remainder = 0;
                }
            }
            if (remainder != 0) {
                scrollBy(0, remainder);
            } else {
                scroller_isFinished = true;
            }
        }
        // A fling that hit a limit is stopped and lastScrollY reset to 0.
        if (isFling && scroller_isFinished) {
            scroller.forceFinished(true);
            lastScrollY = 0;
        }
        isProgrammaticScroll = false;
    }

    /**
     * Returns the container offset where its own scrolling must pause. For -1 it is the top of the
     * first child by index above the offset that can scroll up, or, from the third child on, whose
     * previous child can. For 1 it is the bottom of the first child reaching below the offset that
     * can scroll down, or whose next child can. If none is found it returns 0 or the maximum
     * offset.
     */
    private int findScrollEdge(int direction) {
        int currentScroll = getScrollY();
        int childCount = getChildCount();
        int expectedEdge = (direction == -1) ? 0 : getMaxScrollOffset();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch (direction) {
                case -1:
                    if (child.getTop() < currentScroll) {
                        boolean scrollChild = child.canScrollVertically(-1)
                                || (i - 1) > 0 && getChildAt(i - 1).canScrollVertically(-1);
                        if (scrollChild) {
                            expectedEdge = child.getTop();
                            return expectedEdge;
                        }
                    }
                    break;
                case 1:
                    if (child.getBottom() > currentScroll) {
                        boolean scrollChild = child.canScrollVertically(1)
                                || (i + 1 < childCount) && getChildAt(i + 1).canScrollVertically(1);
                        if (scrollChild) {
                            expectedEdge = child.getBottom();
                            return expectedEdge;
                        }
                    }
                    break;
            }
        }
        return expectedEdge;
    }

    /**
     * Continues a drag that onInterceptTouchEvent took over and turns its release into a fling;
     * moves before the takeover do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;

        boolean isCalledHook = hasScrollChildren();
        if (!isCalledHook) {
            return super.onTouchEvent(ev);
        }

        ensureVelocityTracker();
        velocityTracker.addMovement(ev);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                prevTouchY = touchY = downY =  (int) ev.getY();

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (isDragging) {
                    prevTouchY = touchY;
                    touchY = (int) ev.getY();
                    scrollContentBy(-(touchY - prevTouchY), false);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    // Velocity in pixels per second, capped at the platform maximum; only a speed
                    // above the platform minimum starts a fling.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity(0);
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        this.scroller.forceFinished(true);
                        // The fling runs over one combined coordinate, the sum of the lists'
                        // offsets, the web view's scroll and the container's scroll; computeScroll
                        // applies only frame-to-frame differences, so this sum is just the
                        // starting point.
                        int currentScroll = topList.computeVerticalScrollOffset() + scrollableChild.getScrollY() +
                                bottomList.computeVerticalScrollOffset() + getScrollY();
                        lastScrollY = currentScroll;
                        int scrollRange = topList.computeVerticalScrollRange()
                                + scrollableChild.getVerticalScrollRange()
                                + bottomList.computeVerticalScrollRange();
                        // Velocity is negated so a finger moving up moves content toward its end;
                        // the fling runs from 0 to the combined range minus the view height, with
                        // half a view height of overscroll allowed.
                        scroller.fling(0, currentScroll,
                                0, -initialVelocity,
                                0, 0,
                                0, scrollRange - getHeight(),
                                0, getHeight() / 2);
                        // Requests animation frames so computeScroll runs.
                        ViewUtils4.postInvalidateOnAnimation(this);
                    }
                }

                isDragging = false;
                releaseVelocityTracker();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                releaseVelocityTracker();
                break;
            }
        }
        return isDragging;
    }

    /**
     * With children stacked, the bottom list's bottom edge is the total content height.
     */
    @Override
    protected int computeVerticalScrollRange() {
        boolean isCalledHook = hasScrollChildren();
        if (!isCalledHook) {
            return super.computeVerticalScrollRange();
        }

        return bottomList.getBottom();
    }

    /**
     * E.g. content bottom 3000 and height 800 give a maximum offset of 2200.
     */
    private int getMaxScrollOffset() {
        return computeVerticalScrollRange() - getHeight();
    }

    /**
     * Clamps y to 0 through the maximum offset. Before moving, each child whose bottom lies above
     * the target window's bottom is scrolled to its end, and each child whose top lies below the
     * target top is scrolled back to its start, so children outside the window hold the state that
     * matches their side.
     */
    @Override
    public void scrollTo(int x, int y) {
        y = MathUtils.clamp(y, 0, getMaxScrollOffset());
        if (!hasScrollChildren()) {
            super.scrollTo(x, y);
            return;
        }
        int desiredEnd = y + getHeight();
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            View child = getChildAt(i);
            if ((child.getBottom() < desiredEnd) && child.canScrollVertically(1)) {
                scrollToBottom(child);
            } else if ((child.getTop() > y) && child.canScrollVertically(-1) && child.canScrollVertically(-1)) {
                if (child instanceof RecyclerView) {
                    RecyclerView recycler = (RecyclerView) child;
                    recycler.scrollToPosition(0);
                } else if (child instanceof JsWebView) {
                    JsWebView jsWebView = (JsWebView) child;
                    jsWebView.scrollTo(0, 0);
                }
            }
        }
        int scrollYBefore = getScrollY();
        super.scrollTo(x, y);
        int scrollYAfter = getScrollY();
        // View.scrollTo reports only real changes, so a call that did not move still sends fresh
        // visibility percentages.
        if (scrollYBefore == scrollYAfter) {
            onScrollChanged(x, scrollYAfter, x, scrollYBefore);
        }
    }

    /**
     * A RecyclerView goes to its last adapter position and does nothing without an adapter; the
     * web view goes to range minus height.
     */
    private static void scrollToBottom(View view) {
        if (view.canScrollVertically(1)) {
            if (view instanceof RecyclerView) {
                RecyclerView recycler = (RecyclerView) view;
                RecyclerView.Adapter adapter = recycler.getAdapter();
                if (adapter != null) {
                    recycler.scrollToPosition(adapter.getItemCount() - 1);
                }
            } else if (view instanceof JsWebView) {
                JsWebView jsWebView = (JsWebView) view;
                jsWebView.scrollTo(0, jsWebView.getVerticalScrollRange() - jsWebView.getHeight());
            }
        }
    }

    /**
     * Package-level access for the scroll listener in WebViewContainer$1.
     */
    static void scrollViewToBottom(View view) {
        scrollToBottom(view);
    }

    /**
     * Advances the fling each frame and passes the change since lastScrollY to scrollContentBy,
     * e.g. lastScrollY 1200 and current Y 1260 scroll content by 60.
     */
    @Override
    public void computeScroll() {
        boolean result = hasScrollChildren();
        if (!result) {
            super.computeScroll();
            return;
        }

        OverScroller verticalOverScroller = scroller;
        if (verticalOverScroller.computeScrollOffset()) {
            int y = verticalOverScroller.getCurrY();
            int dy = y - lastScrollY;
            if (lastScrollY != y) {
                scrollContentBy(dy, true);
                lastScrollY = y;
            }
            if (!awakenScrollBars()) {
                // Keep on drawing until the animation has finished.
                ViewUtils4.postInvalidateOnAnimation(this);
            }
        }
        super.computeScroll();
    }

    /**
     * True only when all three children are set and at least one list is visible with nonzero
     * height; otherwise the container acts as a plain ViewGroup.
     */
    public final boolean hasScrollChildren() {
        return (topList != null && scrollableChild != null && bottomList != null) &&
                ((bottomList.getVisibility() == View.VISIBLE && bottomList.getHeight() != 0) ||
                 (topList.getVisibility() == View.VISIBLE && topList.getHeight() != 0));
    }

    /**
     * Each child is measured with its margins and no used space, so children can be taller than
     * the container, whose own size comes from the View default.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Restacks children, then restores a scroll offset anchored to the child that covered the top
     * edge before the layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int lowerBound = getScrollY();
        int lastVisible = -1;
        int _childCount = getChildCount();

        // Finds the first non-gone child spanning the current offset, counting a zero-height child
        // that sits exactly at it.
        for (int index = 0; index < _childCount; ++index) {
            View _child = getChildAt(index);
            if (_child.getVisibility() != GONE) {
                boolean isVisible = (_child.getHeight() == 0 && _child.getTop() == lowerBound)
                        || (_child.getTop() <= lowerBound && _child.getBottom() > lowerBound);
                if (isVisible) {
                    lastVisible = index;
                    break;
                }
            }
        }

        int paddingLeft = getPaddingLeft();
        int j = getPaddingTop();
        // When the window started exactly at that child's top, the offset follows the child's new
        // top.
        boolean needOffsetScroll = lastVisible != -1 && getChildAt(lastVisible).getTop() == getScrollY();
        // True when the top list's measured height is made up only of its padding.
        boolean overscrollForButtons = topList.getMeasuredHeight() - topList.getPaddingTop()
                - topList.getPaddingBottom() == 0;
        boolean requestRemeasurement = false;
        // If the anchor is the top list, its measured and current heights differ and it has no
        // content beyond padding, the offset is reset to 0.
        if (lastVisible == 0) {
            int actualTopMeasurement = topList.getMeasuredHeight();
            int measuredHeight = topList.getHeight();
            if (actualTopMeasurement != measuredHeight && overscrollForButtons) {
                requestRemeasurement = true;
            }
        }

        // Places each non-gone child below the previous one from the top padding using measured
        // sizes and margins, e.g. heights 300 and 2000 without margins give tops 0 and 300 plus
        // the padding.
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lParams = (MarginLayoutParams) child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int childLeft = paddingLeft + lParams.leftMargin;
                int childTop = j + lParams.topMargin;
                int childRight = childLeft + width;
                int childBottom = childTop + height;
                child.layout(childLeft, childTop, childRight, childBottom);
                j += height + lParams.topMargin + lParams.bottomMargin;
            }
        }

        // Uses 0 for the reset case, keeps the offset when no anchor was found, and otherwise
        // clamps the old offset into the anchor's new bounds; scrollTo then clamps to the range
        // and syncs the children.
        int currentScroll = getScrollY();
        int desiredScroll;
        if (requestRemeasurement) {
            desiredScroll = 0;
        } else if (lastVisible == -1) {
            desiredScroll = currentScroll;
        } else {
            View lastVisibleView = getChildAt(lastVisible);
            if (needOffsetScroll) {
                desiredScroll = lastVisibleView.getTop();
            } else {
                desiredScroll = MathUtils.clamp(currentScroll,
                        lastVisibleView.getTop(),
                        lastVisibleView.getBottom());
            }
        }
        scrollTo(getScrollX(), desiredScroll);
    }

    /**
     * onPositionChanged gets the top list's visible percent and onScrollFinished the bottom
     * list's; scrollTo also calls this when the offset did not change.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        boolean isCalledHook = hasScrollChildren();
        if (isCalledHook) {
            if (scrollListener != null) {
                scrollListener.onPositionChanged(getVisiblePercent(topList));
                scrollListener.onScrollFinished(getVisiblePercent(bottomList));
            }
        }
    }
}
