package unnamed;

import android.graphics.Point;
import android.view.animation.Interpolator;

/**
 * Two-axis scroller driven by interchangeable scroll curves. To advance state,
 * use {@link #computeScrollOffset()} to evaluate the current scroll offset
 * along the active scroll curve.
 */
public final class FlingScroller2 {
    /**
     * Listens for proposed position changes. Alter the value in the point, and
     * that is the new proposed position.
     */
    private final ScrollPositionAdjuster listener;

    /**
     * Default scroll curve, for Scroller-like behavior.
     */
    private final FlingCurve splineCurve = new FlingCurve();

    /**
     * Curve driven by an {@link Interpolator}.
     */
    private final InterpolatedCurve interpolatorCurve = new InterpolatedCurve();

    /**
     * Selects one of the available curves.
     */
    private ScrollCurve activeCurve = splineCurve;
    /**
     * Each axis keeps its own clock, so one can finish before the other; the scroller counts as
     * finished only once both have.
     */
    private final AnimationClock xAxis = new AnimationClock();
    private final AnimationClock yAxis = new AnimationClock();
    private final Point tmpPoint = new Point();

    /**
     * Positions along the curve for each axis, as returned by the curve's inverse or taken from
     * the fling velocity, not pixels.
     */
    private float scaledStartX, scaledStartY;
    private int startX, startY;
    private int finalX, finalY;

    public FlingScroller2(ScrollPositionAdjuster listener) {
        this.listener = listener;
    }

    /**
     * Evaluates the active curve and rounds the result.
     */
    private int evalCurve(float scaledStart, float duration) {
        scaledStart = activeCurve.interpolateScaled(scaledStart, duration);
        return Math.round(scaledStart);
    }

    /**
     * Goes into motion at a specific animation phase.
     */
    private void startMove(int start, float scaledStartX, float scaledStartY) {
        // Without a listener the requested motion is used unclamped.
        if (listener != null) {
            int interpolatedX = evalCurve(scaledStartX,
                    activeCurve.interpolate(scaledStartX));
            int interpolatedY = evalCurve(scaledStartY,
                    activeCurve.interpolate(scaledStartY));

            // Only X is offset by the start position; the Y motion is always measured from zero.
            tmpPoint.set(start + interpolatedX, interpolatedY);
            listener.onPositionChanged(tmpPoint);

            int clampedX = tmpPoint.x;
            int clampedY = tmpPoint.y;
            // Turns the clamped point back into offsets from the start, so the curve's inverse can
            // find the phase that lands on the clamped spot.
            interpolatedX = clampedX - start;
            interpolatedY = clampedY;

            scaledStartX = activeCurve.inverse(interpolatedX);
            scaledStartY = activeCurve.inverse(interpolatedY);
        }

        this.startX = start;
        // Y always starts at zero, so every Y value stays relative to the point where the motion
        // began.
        this.startY = 0;
        this.scaledStartX = scaledStartX;
        this.scaledStartY = scaledStartY;
        // Each axis's duration is derived from its own phase, so the two axes may run for
        // different lengths of time.
        this.xAxis.duration = activeCurve.interpolate(scaledStartX);
        this.yAxis.duration = activeCurve.interpolate(scaledStartY);
        this.xAxis.reset();
        this.yAxis.reset();
    }

    /**
     * Scrolls from {@code start} to {@code end} along the default curve. A
     * running scroll on that curve that already ends there is left alone.
     */
    public final synchronized void startScroll(int start, int end) {
        int startX;
        int startY;

        boolean prefer;

        // A new scroll is always started when idle or when another curve is active; otherwise it
        // is skipped if the running one already ends at the same target.
        if (isFinished() || (activeCurve != splineCurve)) {
            prefer = true;
        } else {
            // An axis that has already finished reports its last computed position, not a fresh
            // evaluation.
            startX = xAxis.isFinished() ? finalX : getCurrX();
            startY = yAxis.isFinished() ? finalY : getCurrY();
            prefer = startX != end || startY != 0;
        }

        if (prefer) {
            // This scroll's deceleration is lower than the fling's 80, and it is set again on
            // every start because both share one curve.
            splineCurve.deceleration = 50.0F;
            activeCurve = splineCurve;
            startMove(start, //
                    activeCurve.inverse(end - start),
                    activeCurve.inverse(0));
        }
    }

    /**
     * Flings along the default curve. Velocities are divided by 1000 before
     * use.
     */
    public final synchronized void startFling(int start, int velocityX,
            int velocityY) {
        splineCurve.deceleration = 80.0F;
        activeCurve = splineCurve;

        // Example: a velocity of 2500 becomes a phase of 2.5.
        startMove(start, //
                (float) velocityX / 1000F,
                (float) velocityY / 1000F);
    }

    /**
     * Like {@link #startScroll(int, int)}, but along a curve driven by the
     * given interpolator.
     */
    public final synchronized void startScrollInterpolated(int start, int end,
            Interpolator interpolator) {
        int startX;
        int startY;

        boolean prefer;

        if (isFinished() || (activeCurve != interpolatorCurve)) {
            prefer = true;
        } else {
            startX = xAxis.isFinished() ? finalX : getCurrX();
            startY = yAxis.isFinished() ? finalY : getCurrY();
            prefer = startX != end || startY != 0;
        }

        if (prefer) {
            interpolatorCurve.interpolator = interpolator;
            // The interpolator curve's maximum is reset to 350 on each start.
            interpolatorCurve.maxValue = 350.0F;
            activeCurve = interpolatorCurve;

            startMove(start, //
                    activeCurve.inverse(end - start),
                    activeCurve.inverse(0));
        }
    }

    public final synchronized boolean isFinished() {
        return xAxis.isFinished() && yAxis.isFinished();
    }

    public final synchronized void abortAnimation() {
        // Only stops the clocks; the last computed final position stays as it was.
        xAxis.running = yAxis.running = false;
    }

    /**
     * Call once per frame, before reading the final position.
     */
    public final synchronized void computeScrollOffset() {
        xAxis.advance();
        yAxis.advance();
        // The elapsed time is clamped, so the result does not run past the end of the curve.
        finalX = evalCurve(scaledStartX, xAxis.getClampedElapsed());
        finalY = evalCurve(scaledStartY, yAxis.getClampedElapsed());
        finalX += startX;
        finalY += startY;
    }

    public final synchronized int getFinalX() {
        return finalX;
    }

    public final synchronized int getCurrX() {
        // Evaluates at the full duration, so this gives the position where the current motion
        // ends.
        return startX + evalCurve(scaledStartX, xAxis.duration);
    }

    public final synchronized int getCurrY() {
        return startY + evalCurve(scaledStartY, yAxis.duration);
    }
}
