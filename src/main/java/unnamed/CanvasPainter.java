/*
 * Something that can report whether it is visible and draw onto a Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasPainter {

    boolean isVisible();

    void draw(Canvas canvas);

}
