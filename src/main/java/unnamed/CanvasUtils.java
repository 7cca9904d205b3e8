package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing helpers on a canvas.
 */
public final class CanvasUtils {
    private static final Paint fillPaint = new Paint();

    private CanvasUtils() {
    }

    /**
     * Fills the rectangle from (left, top) to (right, bottom) with the colour; a colour of 0
     * (fully transparent) draws nothing.
     */
    public static void fillRect(int left, int top, int right, int bottom, Canvas canvas, int color) {
        if (color == 0) {
            return;
        }
        fillPaint.setColor(color);
        canvas.drawRect(left, top, right, bottom, fillPaint);
    }
}
