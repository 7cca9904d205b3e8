/*
 * Appends an arc to a path that was drawn under matrix m: the path is mapped back through m's
 * inverse, the arc is added in the untransformed space of the stored bounds, then the path is
 * mapped forward by m again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape extends ShapeTransform {
    public float left, top, right, bottom;
    public float startAngle, sweepAngle;
    
    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    private static final RectF tempRect = new RectF();
    
    @Override
    public final void transformPath(Matrix m, Path original) {
        // The inherited transformMatrix is overwritten with the inverse of m on every call.
        Matrix im = this.transformMatrix;
        m.invert(im);
        original.transform(im);
        tempRect.set(left, top, right, bottom);
        // With forceMoveTo false, a line joins the path's current point to the start of the arc.
        original.arcTo(tempRect, startAngle, sweepAngle, false);
        original.transform(m);
    }
}
