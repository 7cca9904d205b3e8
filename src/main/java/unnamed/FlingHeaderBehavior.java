/*
 * A CoordinatorLayout behavior that lets the user drag a view vertically by changing its top
 * offset, then flings it with an OverScroller on release. onInterceptTouchEvent watches touches
 * until a move passes the touch slop, then claims the gesture. onTouchEvent tracks the drag and
 * starts the fling. Both share lastTouchY, activePointerId, isBeingDragged and one
 * VelocityTracker, and reset them on up or cancel. Dragging stays off until a subclass makes
 * canDragView return true.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public abstract class FlingHeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    OverScroller scroller;
    private Runnable flingRunnable;
    private int lastTouchY;
    /**
     * -1 means not loaded yet. Each touch handler loads the scaled slop from ViewConfiguration on
     * its first event.
     */
    private int touchSlop;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId;
    private boolean isBeingDragged;
    private VelocityTracker velocityTracker;

    public FlingHeaderBehavior() {
        touchSlop = -1;
        activePointerId = -1;
    }

    public FlingHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = -1;
        activePointerId = -1;
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

    }

    public int getTopOffset2() {
        return getTopOffset();
    }

    public int scrollAndClamp(CoordinatorLayout parent, V child, int offset, int minOffset, int maxOffset) {
        int oldOffset = getTopOffset();
        int consumed = 0;
        // The offset moves only when minOffset is nonzero and the current offset lies inside [min,
        // max]. The target is clamped, and the method returns the old offset minus the new one.
        // Example: offset 0, target -50 and range -200..0 give offset -50 and return 50.
        if (minOffset != 0 && oldOffset >= minOffset && oldOffset <= maxOffset) {
            offset = MathUtils.clamp(offset, minOffset, maxOffset);
            if (oldOffset != offset) {
                setTopOffset(offset);
                consumed = oldOffset - offset;
            }
        }

        return consumed;
    }

    public int getViewHeight(V view) {
        return view.getHeight();
    }

    /**
     * Called from onTouchEvent when a release starts no fling motion; it does nothing by default.
     */
    public void onFlingFinished(CoordinatorLayout parent, V layout) {}

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // A down outside the child, or one while dragging is disabled, returns false and
                // leaves the gesture unhandled here.
                if (parent.isPointInChildBounds(child, x, y) && this.canDragView()) {
                    this.lastTouchY = y;
                    this.activePointerId = ev.getPointerId(0);
                    this.ensureVelocityTracker();
                    break;
                } else {
                    return false;
                }
            // The last event is added before velocity is computed so the fling uses it.
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // A unit of 1000 gives pixels per second, the unit OverScroller.fling expects.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                    // The fling may move the offset from its current value down to minus the view
                    // height and up to 0.
                    int maxFlingDistance = -this.getViewHeight(child);
                    // Any running fling is removed first, so two runnables never animate the view
                    // at once.
                    if (this.flingRunnable != null) {
                        child.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }

                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }

                    this.scroller.fling(0, this.getTopOffset(), 0, Math.round(yvel), 0, 0, maxFlingDistance, 0);
                    // If the scroller has motion left, a FlingRunnable is posted for the next
                    // animation frame; otherwise the fling ends at once.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(this, parent, child);
                        ViewUtils4.postOnAnimation(child, this.flingRunnable);
                    } else {
                        this.onFlingFinished(parent, child);
                    }
                }

                // After release the tracker is recycled and set to null, so the addMovement after
                // the switch is skipped.
                this.isBeingDragged = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerId = this.activePointerId;
                int pointerIndex = ev.findPointerIndex(activePointerId);
                // The tracked pointer is not in this event, so the move is not handled.
                if (pointerIndex == -1) {
                    return false;
                }

                int currentY = (int) ev.getY(pointerIndex);
                int dy = this.lastTouchY - currentY;
                // The first move past the slop starts the drag, and the slop is taken off the
                // delta so the view doesn't jump. Example: lastTouchY 500, new y 480 and slop 8
                // give dy 20, reduced to 12.
                if (!this.isBeingDragged && Math.abs(dy) > this.touchSlop) {
                    this.isBeingDragged = true;
                    if (dy > 0) {
                        dy -= this.touchSlop;
                    } else {
                        dy += this.touchSlop;
                    }
                }

                if (this.isBeingDragged) {
                    this.lastTouchY = currentY;
                    // dy is positive when the finger moves up, which lowers the offset. Moves stay
                    // between getMinDragOffset and 0.
                    this.scrollByDelta(parent, child, dy, this.getMinDragOffset(child), 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.isBeingDragged = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }

        return true;
    }

    public final int setHeaderOffset(CoordinatorLayout parent, V child, int offset) {
        // The extreme bounds make the minOffset check pass and the clamp change nothing, so the
        // offset is set directly.
        return this.scrollAndClamp(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    protected final int scrollByDelta(CoordinatorLayout parent, V child, int dyUnconsumed, int minOffset, int maxOffset) {
        int currentOffset = this.getTopOffset2();
        // The target is the current offset minus the delta: offset -30 with dy 20 asks for -50.
        return this.scrollAndClamp(parent, child, currentOffset - dyUnconsumed, minOffset, maxOffset);
    }

    public int getMinDragOffset(V layout) {
        return -layout.getHeight();
    }

    public boolean canDragView() {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        final boolean result;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && this.isBeingDragged) {
            result = true;
            return result;
        } else {
            int y;
            int x;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.isBeingDragged = false;
                    x = (int) ev.getX();
                    y = (int) ev.getY();
                    // A down always clears isBeingDragged, and the start point is recorded only
                    // for a draggable view touched inside its bounds.
                    if (this.canDragView() && parent.isPointInChildBounds(child, x, y)) {
                        this.lastTouchY = y;
                        this.activePointerId = ev.getPointerId(0);
                        this.ensureVelocityTracker();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL: // Cancelled
                case MotionEvent.ACTION_UP: // Up
                    this.isBeingDragged = false;
                    this.activePointerId = -1;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE: // Moved
                    // y and x are reused here. y first holds the pointer id, then lastTouchY, and
                    // x holds the pointer's current y.
                    y = this.activePointerId;
                    if (y != -1) {
                        int pointerIndex = ev.findPointerIndex(y);
                        if (pointerIndex != -1) {
                            x = (int) ev.getY(pointerIndex);
                            y = this.lastTouchY;
                            // Passing the slop starts the drag. Because isBeingDragged is then
                            // returned, later events of the gesture go to onTouchEvent.
                            if (Math.abs(x - y) > this.touchSlop) {
                                this.isBeingDragged = true;
                                this.lastTouchY = x;
                            }
                        }
                    }
                    break;
            }

            if (this.velocityTracker != null) {
                this.velocityTracker.addMovement(ev);
            }

            result = this.isBeingDragged;
        }

        return result;
    }
}
