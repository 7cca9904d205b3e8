package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A binder for a single Favorite Bar item that contains a single text label
 * and one or more images.
 */
public interface ViewBinder3 {
    /** Bind a placeholder text label to the given <code>view</code>. */
    void bindText(View view);

    /** Bind the given <code>bitmap</code> to the specified <code>view</code>. */
    void bindImage(View view, int image, Bitmap bitmap);
}
