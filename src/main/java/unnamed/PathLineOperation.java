package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A line from the path's last point to (x, y), given in the shape's own coordinates.
 */
public final class PathLineOperation extends ShapeTransform {
    float x;
    float y;

    @Override
    public final void transformPath(Matrix matrix, Path path) {
        // Maps the path back to local space so the line end is given in local coordinates, then
        // restores it.
        Matrix inverse = this.transformMatrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(matrix);
    }
}
