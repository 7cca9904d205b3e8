package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineOperation extends PathOperation {
    float x;
    float y;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        // Maps the path back to local space so the line end is given in local coordinates, then
        // restores it.
        Matrix inverse = this.tempMatrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(matrix);
    }
}
