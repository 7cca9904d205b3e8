/*
 * Animator property that writes a PointF, rounded to whole pixels, into the left and top of a
 * ViewOffsetHelper2; get returns null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;

final class BoundsTopLeftProperty extends Property {
    BoundsTopLeftProperty(Class cls, String str) {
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
        viewOffsetHelper2.left = Math.round(pointF.x);
        viewOffsetHelper2.top = Math.round(pointF.y);
        // offsetX counts top-left updates and offsetY counts bottom-right ones. applyOffsets runs
        // only when the two counts are equal, so each corner waits for its partner's matching
        // update.
        viewOffsetHelper2.offsetX++;
        if (viewOffsetHelper2.offsetX == viewOffsetHelper2.offsetY) {
            viewOffsetHelper2.applyOffsets();
        }
    }
}
