/*
 * Animator property that moves a Drawable's top-left corner to a PointF and keeps its width and
 * height.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

final class DrawableOriginProperty extends Property {
    /**
     * Scratch rect shared by get and set. Each call overwrites it with copyBounds before reading
     * it.
     */
    private Rect bounds = new Rect();

    DrawableOriginProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object target) {
        ((Drawable) target).copyBounds(this.bounds);
        return new PointF(this.bounds.left, this.bounds.top);
    }

    @Override
    public final void set(Object target, Object value) {
        Drawable drawable = (Drawable) target;
        PointF pointF = (PointF) value;
        drawable.copyBounds(this.bounds);
        // offsetTo moves the rect without resizing it: bounds (10, 10, 60, 40) with point (0.6,
        // 2.4) become (1, 2, 51, 32).
        this.bounds.offsetTo(Math.round(pointF.x), Math.round(pointF.y));
        drawable.setBounds(this.bounds);
    }
}
