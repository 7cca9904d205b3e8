/*
 * Touch record for a RateDialogContainer. The start point is fixed at creation; the touch point
 * and the x and y offsets are public and can be changed later.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;

import com.opera.android.rateus.RateDialogContainer;

public final class TouchState {
    public int offsetX;
    public int offsetY;
    final RateDialogContainer container;
    public final Point touchPoint;
    public final PointF touchStart;

    public TouchState(RateDialogContainer container, float touchStartX, float touchStartY) {
        this.container = container;
        this.touchPoint = new Point();
        this.touchStart = new PointF(touchStartX, touchStartY);
    }
}
