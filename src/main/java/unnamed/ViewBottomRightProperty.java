/*
 * Animator property that moves a view's bottom-right corner to a PointF while keeping its left and
 * top, so the view resizes.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;

final class ViewBottomRightProperty extends Property {
    ViewBottomRightProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object target) {
        return null;
    }

    @Override
    public final void set(Object target, Object value) {
        View view = (View) target;
        PointF pointF = (PointF) value;
        // Point (120.4, 80.6) on a view at left 10, top 20 gives bounds (10, 20, 120, 81).
        ViewUtils2.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(pointF.x), Math.round(pointF.y));
    }
}
