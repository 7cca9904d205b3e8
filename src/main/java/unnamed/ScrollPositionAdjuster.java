package unnamed;

import android.graphics.Point;

/**
 * Listens for proposed position changes. Alter the value in the point, and that
 * is the new proposed position.
 */
public interface ScrollPositionAdjuster {
    /**
     * Clamp the scrolling position within the application’s acceptable ranges.
     * The actual movement will be in the same direction along the original
     * curve.
     * 
     * @param xy
     *            This is the candidate X Y position. Modify in-place to clamp
     *            the motion.
     */
    public void onPositionChanged(Point xy);
}
