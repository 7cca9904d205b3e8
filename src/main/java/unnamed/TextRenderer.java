/*
 * A laid-out text that reports its width and draws itself at an origin for a drawable state.
 */
package unnamed;

import android.graphics.Canvas;

interface TextRenderer extends TextMetrics {

    int getWidth();

    void draw(int current, int top, Canvas canvas, int[] state);
}
