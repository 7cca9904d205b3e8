/*
 * Reports a touch position once the pointer has stayed within a small radius for a delay. addPoint
 * appends timestamped points and drops the oldest ones until the rest fit the radius. It then
 * schedules itself on the view so that it runs delayMs after the oldest remaining point. run
 * reports the latest point to the listener and calls reset, which also cancels any pending run.
 */
package unnamed;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Filters incoming points and calls a listener after a delay if the points are in a certain area.
 */
public final class TouchGestureTracker implements Runnable {
    /**
     * Scratch bounds shared by every tracker and rewritten on each pass of addPoint.
     */
    private static final Rect tmpRect = new Rect();
    private final View view;
    private final PointListener listener;
    private final long delayMs;
    /**
     * Squared once here so the per-point test compares squared lengths without a square root.
     */
    private final int radiusSquared;
    private final List<TimedPoint> points;

    private TouchGestureTracker(PointListener listener, View view, long delayMs) {
        this.listener = listener;
        this.view = view;
        this.delayMs = delayMs;
        this.points = new LinkedList<TimedPoint>();
        // The radius comes from a dimension resource in pixels.
        final int radius = view.getResources().getDimensionPixelSize(R.dimen.touch_gesture_radius);
        this.radiusSquared = radius * radius;
    }

    public static TouchGestureTracker createWithDefaultDelay(PointListener listener, View view) {
        // The delay is read from an integer resource.
        return create(listener, view, view.getResources().getInteger(R.integer.touch_gesture_delay));
    }

    public static TouchGestureTracker create(PointListener listener, View view, long delayMs) {
        return new TouchGestureTracker(listener, view, delayMs);
    }

    public final void reset() {
        this.points.clear();
        this.view.removeCallbacks(this);
    }

    public final void addPoint(float x, float y) {
        long waitMs = -1L;
        TimedPoint currentPoint = new TimedPoint(x, y, SystemClock.elapsedRealtime());
        this.points.add(currentPoint);
        // The first point starts the timer with the full delay, because its own time gives a wait
        // of 0.
        if (this.points.size() == 1) {
            currentPoint = this.points.get(this.points.size() - 1);
            TimedPoint firstPoint = this.points.get(0);
            waitMs = currentPoint.time - firstPoint.time;
        } else {
            int prevCount = this.points.size();

            boolean removedAny;
            // Drop the oldest points until the remaining ones fit within the radius
            while (true) {
                Rect bounds = TouchGestureTracker.tmpRect;
                bounds.left = Integer.MAX_VALUE;
                bounds.bottom = Integer.MAX_VALUE;
                bounds.right = Integer.MIN_VALUE;
                bounds.top = Integer.MIN_VALUE;

                for (TimedPoint point : this.points) {
                    bounds.left = Math.min(bounds.left, point.x);
                    bounds.bottom = Math.min(bounds.bottom, point.y);
                    bounds.right = Math.max(bounds.right, point.x);
                    bounds.top = Math.max(bounds.top, point.y);
                }

                // Keeps points whose bounding-box diagonal is at most the radius. With radius 10
                // (100 squared), an 8 by 6 box gives 100 and stays, while 9 by 6 gives 117 and
                // drops the oldest point. A single point always fits, so the loop ends.
                if (!((float) (bounds.width() * bounds.width() + bounds.height() * bounds.height()) > (float) this.radiusSquared)) {
                    break;
                }

                this.points.remove(0);
            }

            removedAny = prevCount != this.points.size();
            // When nothing was dropped, the run already pending from earlier points keeps its
            // timing.
            if (!removedAny) {
                waitMs = -1L;
            } else {
                TimedPoint last = this.points.get(this.points.size() - 1);
                TimedPoint first = this.points.get(0);
                // After dropping, the wait is restarted from the new oldest point. With delayMs
                // 500 and remaining points 200 ms apart, the run is posted 300 ms out.
                waitMs = last.time - first.time;
            }
        }

        if (waitMs >= 0L) {
            this.view.removeCallbacks(this);
            this.view.postDelayed(this, this.delayMs - waitMs);
        }

    }

    @Override
    public final void run() {
        // Reports the most recent point, and only if one is left.
        if (listener != null && this.points.size() > 0) {
            TimedPoint point = this.points.get(this.points.size() - 1);
            this.listener.onPosition(point.x, point.y);
        }

        this.reset();
    }
}
