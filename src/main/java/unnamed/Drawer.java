/*
 * Callback that paints onto a canvas using the transformation it is given.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.animation.Transformation;

public interface Drawer {
    void draw(Canvas canvas, Transformation transformation);
}
