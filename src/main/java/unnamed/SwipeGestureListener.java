/*
 * Turns GestureDetector callbacks into horizontal swipe actions. Each gesture starts in onDown
 * with the decision pending, and the first scroll decides whether it is a swipe. Only after that
 * are scroll offsets, flings and the end forwarded to SwipeActions.
 */
package unnamed;

import android.view.MotionEvent;

public final class SwipeGestureListener extends SwipeGestureListenerBase {
    /**
     * True from onDown until the first onScroll of that gesture, which is the one chance to start
     * a swipe.
     */
    private boolean pendingScroll;
    private boolean swiping;
    private final SwipeActions swipeActions;

    public SwipeGestureListener(SwipeActions swipeActions) {
        this.swipeActions = swipeActions;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.swiping = false;
        this.pendingScroll = true;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts while a swipe runs or before any scroll, and only when it is mostly
        // horizontal; e.g. velocities (800, 300) pass, but (300, 800) do not.
        if (!this.swiping && !this.pendingScroll || Math.abs(velocityY) > Math.abs(velocityX)) {
            return false;
        }
        this.swipeActions.onFling(velocityX);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.pendingScroll) {
            this.pendingScroll = false;
            // distanceX is the last step, reported by GestureDetector as previous minus current x,
            // so a move to the right gives a negative value.
            if (Math.abs(distanceX) > Math.abs(distanceY) && this.swipeActions.canSwipe(distanceX)) {
                this.swiping = true;
                this.swipeActions.onSwipeBegin();
            }
        }
        if (this.swiping) {
            // The offset is the total raw movement since the down event, e.g. a down at x 100 and
            // a current x of 40 give -60.
            this.swipeActions.onSwipeScroll((int) (e2.getRawX() - e1.getRawX()));
        }
        return this.swiping;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // A tap that ends a running swipe closes it; a plain tap is left unconsumed.
        if (!this.swiping) {
            return false;
        }
        this.swipeActions.onSwipeEnd();
        return true;
    }

    @Override
    public final boolean isSwiping() {
        return this.swiping;
    }

    @Override
    public final boolean onSwipeCancel() {
        this.swipeActions.onSwipeEnd();
        return true;
    }
}
