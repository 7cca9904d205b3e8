/*
 * Base for drawers that paint content inside a solid-color frame. drawFrame fills the part of a
 * clip rectangle that lies outside an inner rectangle, with the inner rectangle given relative to
 * the clip's top-left corner. Subclasses supply drawContent. tempRect is reused by every drawFrame
 * call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class FrameBorderDrawer {
    private final Rect tempRect = new Rect();

    protected final Paint fillPaint = new Paint();
    protected final Rect bounds = new Rect();

    public abstract void drawContent(Canvas canvas, Rect dst);

    public final void drawFrame(Canvas canvas, int deflatedLeft, int deflatedTop,
                                int deflatedRight, int deflatedBottom,
                                Rect inflatedRect, int color) {
        // Saving first and restoring in finally undoes the clip and translate even if a draw call
        // throws.
        final int saveCount = canvas.save();

        try {
            canvas.clipRect(deflatedLeft, deflatedTop, deflatedRight, deflatedBottom);
            // After this translate, inflatedRect is read relative to the clip's top-left corner.
            canvas.translate(deflatedLeft, deflatedTop);

            final int w = deflatedRight - deflatedLeft;

            fillPaint.setColor(color);
            // The frame is four bands: a full-width top strip, left and right strips at the inner
            // rectangle's height, and a full-width bottom strip. For example, a 100x100 clip with
            // inner (10,10,90,90) leaves a 10-pixel border.
            tempRect.set(0, 0, w, inflatedRect.top);
            canvas.drawRect(tempRect, fillPaint);

            tempRect.set(inflatedRect);
            tempRect.left = 0;
            tempRect.right = inflatedRect.left;
            canvas.drawRect(tempRect, fillPaint);

            tempRect.left = inflatedRect.right;
            tempRect.right = w;
            canvas.drawRect(tempRect, fillPaint);

            tempRect.set(0, inflatedRect.bottom, w, deflatedBottom - deflatedTop);
            canvas.drawRect(tempRect, fillPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }
}
