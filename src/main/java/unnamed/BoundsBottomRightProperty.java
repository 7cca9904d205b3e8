/*
 * Animator property that writes a PointF, rounded to whole pixels, into the right and bottom of a
 * ViewOffsetHelper2; get returns null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;

final class BoundsBottomRightProperty extends Property {
    BoundsBottomRightProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object target) {
        return null;
    }

    @Override
    public final void set(Object target, Object value) {
        ViewOffsetHelper2 viewOffsetHelper2 = (ViewOffsetHelper2) target;
        PointF pointF = (PointF) value;
        viewOffsetHelper2.right = Math.round(pointF.x);
        viewOffsetHelper2.bottom = Math.round(pointF.y);
        // offsetY counts bottom-right updates and offsetX counts top-left ones. The offsets are
        // applied only when the two counts match, so a new set of bounds waits until both corners
        // have moved.
        viewOffsetHelper2.offsetY++;
        if (viewOffsetHelper2.offsetX == viewOffsetHelper2.offsetY) {
            viewOffsetHelper2.applyOffsets();
        }
    }
}
