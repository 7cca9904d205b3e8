/*
 * Turns drag positions over a scrollable view into edge feedback for an AnimationController.
 * onDrag first records a start point, then waits for movement past a touch-slop threshold before
 * it enters the dragging state. After that, each move checks whether the pointer, converted by
 * toScreenY, lies within edgeSize of the top or bottom while the view is scrolled to that end and
 * the move is not heading away from it. onRelease and onCancelTouch reset both the callback and
 * the state; cancel resets the state only.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;

public class GridController<SV extends ScrollableView> {
    /**
     * Height in pixels of the top and bottom bands that count as an edge, from a dimension
     * resource.
     */
    private final float edgeSize;
    private final float touchSlop;
    private boolean dragging;
    /**
     * Start of the current gesture; -1,-1 means no start point has been recorded yet.
     */
    private final PointF startPoint;
    private float lastY;

    /**
     * When true, horizontal movement past the full slop also starts a drag; when false, mostly
     * horizontal movement re-anchors the start point instead.
     */
    public boolean enabled;
    /**
     * Reused for both getLocationOnScreen calls, so no array is allocated on each move.
     */
    private final int[] locationBuffer;

    protected final SV scrollable;
    protected final View anchor;
    protected final AnimationController callback;

    protected GridController(final Context c, final Resources resources, final SV view, final View anchorView,
                             final AnimationController cb) {
        startPoint = new PointF(-1, -1);
        lastY = -1;
        locationBuffer = new int[2];

        scrollable = view;
        anchor = anchorView;
        callback = cb;

        edgeSize = resources.getDimension(R.dimen.drag_drop_scroll_edge_size);
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();

        reset();
    }

    /**
     * With an anchor, the result is y shifted into the scrollable's frame: anchor top 300,
     * scrollable top 100 and y 20 give 220. Without an anchor, the scroll offset is subtracted: y
     * 500 with scrollY 400 gives 100.
     */
    private float toScreenY(float y) {
        float result;

        if (anchor != null) {
            scrollable.getLocationOnScreen(locationBuffer);
            final int scrollableTop = locationBuffer[1];

            anchor.getLocationOnScreen(locationBuffer);
            final int anchorTop = locationBuffer[1];

            result = anchorTop - scrollableTop + y;
        } else {
            result = y - scrollable.getScrollY();
        }

        return result;
    }

    /**
     * Passes no anchor, so positions are converted by subtracting the scroll offset.
     */
    public static <SV extends View & ScrollableView> GridController<SV> create(Context c, Resources resources, SV view, AnimationController cb) {
        return new GridController<>(c, resources, view, null, cb);
    }

    /**
     * The top check wins over the bottom one. The top edge fires unless the move is downward, and
     * the bottom edge unless it is upward. Any other case calls onReset, so leaving an edge clears
     * the feedback on the next move.
     */
    private boolean handleEdge(final float y, final int direction) {
        final float screenY = toScreenY(y);
        boolean handled = false;

        if (isNearTop(screenY) && scrollable.isAtTop() && (direction != SwipeDirection.DIRECTION_DOWN)) {
            callback.onEdge(true);
            handled = true;
        } else if (isNearBottom(screenY) && scrollable.isAtBottom() && (direction != SwipeDirection.DIRECTION_UP)) {
            callback.onEdge(false);
            handled = true;
        } else {
            callback.onReset();
        }

        return handled;
    }

    private boolean isNearTop(final float screenY) {
        return screenY < edgeSize;
    }

    private boolean isNearBottom(final float screenY) {
        // For example, height 1000 and edgeSize 48 mean the point must be below 952.
        return screenY > (scrollable.getHeight() - edgeSize);
    }

    private void reset() {
        startPoint.x = -1;
        startPoint.y = -1;
        lastY = -1;
        dragging = false;
    }

    public void cancel() {
        reset();
    }

    /**
     * Returns true only when an edge callback fired for this move.
     */
    public final boolean onDrag(final float x, final float y) {
        boolean handled = false;

        if (dragging) {
            // Measured from the previous move rather than from the start, so the direction
            // reflects the latest motion.
            final float distanceY = y - lastY;
            lastY = y;
            handled = handleEdge(y, SwipeDirection.directionOf(distanceY));
        } else {
            lastY = y;

            if (startPoint.x != -1 && startPoint.y != -1) {
                final float distanceX = x - startPoint.x;
                final float distanceY = y - startPoint.y;

                // Vertical movement needs only half the slop; with a slop of 16, 9 px vertically
                // starts a drag, while horizontal movement needs more than 16 px and only counts
                // when enabled.
                if ((Math.abs(distanceY) > (touchSlop / 2)) || (enabled && (Math.abs(distanceX) > touchSlop))) {
                    boolean proceed = true;

                    // A mostly horizontal move while disabled restarts the gesture from the
                    // current point rather than starting a drag.
                    if (!enabled && Math.abs(distanceX) > Math.abs(distanceY)) {
                        startPoint.x = x;
                        startPoint.y = y;
                        proceed = false;
                    }

                    if (proceed) {
                        handled = handleEdge(y, SwipeDirection.directionOf(distanceY));

                        if (!handled) {
                            float screenY = toScreenY(y);
                            // Is false only when the point is in both edge bands at once, which
                            // requires a view shorter than twice edgeSize.
                            if (!isNearTop(screenY) || !isNearBottom(screenY)) {
                                dragging = true;
                            }
                        } else {
                            dragging = true;
                        }
                    }
                }
            } else {
                // The first move after a reset only records where the gesture began.
                startPoint.x = x;
                startPoint.y = y;
            }
        }

        return handled;
    }

    public final void onRelease() {
        callback.onReset();
        reset();
    }

    public final void onCancelTouch() {
        callback.onReset();
        reset();
    }
}
