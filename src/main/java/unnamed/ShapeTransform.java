/*
 * Base for transforms that reshape a Path with a Matrix; subclasses get a protected matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class ShapeTransform {
	protected final Matrix transformMatrix = new Matrix();

	public abstract void transformPath(Matrix matrix, Path path);
}
