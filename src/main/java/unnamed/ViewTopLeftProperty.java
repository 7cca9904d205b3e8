/*
 * Animator property that moves a view's top-left corner to a PointF while keeping its right and
 * bottom, so the view resizes.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;

final class ViewTopLeftProperty extends Property {
    ViewTopLeftProperty(Class cls, String str) {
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
        // Point (5.5, 9.4) with right 100 and bottom 60 gives bounds (6, 9, 100, 60).
        ViewUtils2.setLeftTopRightBottom(view, Math.round(pointF.x), Math.round(pointF.y), view.getRight(), view.getBottom());
    }
}
