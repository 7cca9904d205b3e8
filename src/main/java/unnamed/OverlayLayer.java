/*
 * Layer contract: start and stop hooks, plus drawing onto a canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface OverlayLayer {

    void onStart();

    void draw(Canvas canvas);

    void onStop();

}
