package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

/**
 * Property access to the image matrix of an ImageView.
 *
 * The getter copies the image matrix into a matrix stored inside this
 * property and returns it.
 */
public final class ImageMatrixProperty extends Property<ImageView, Matrix> {

    /**
     * Note that this is a mutable object.
     */
    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView object) {
        // Returns the same shared matrix on every call, overwritten each time; copy it before
        // calling get again.
        matrix.set(object.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView object, Matrix value) {
        // The given matrix is passed straight to setImageMatrix.
        object.setImageMatrix(value);
    }
}
