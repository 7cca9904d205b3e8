/*
 * Animator property that moves a view so its top-left corner lands on a PointF while its width and
 * height stay the same.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;

final class ViewPositionProperty extends Property {
    ViewPositionProperty(Class cls, String str) {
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
        int round = Math.round(pointF.x);
        int round2 = Math.round(pointF.y);
        // A 50x30 view moved to (10.5, 4.2) gets bounds (11, 4, 61, 34).
        ViewUtils2.setLeftTopRightBottom(view, round, round2, view.getWidth() + round, view.getHeight() + round2);
    }
}
