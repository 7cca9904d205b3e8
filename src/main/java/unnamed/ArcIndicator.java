/*
 * Draws a gauge indicator as two stroked arcs on a circle whose diameter comes from the view
 * width. onSizeChanged must run before draw or getRadius, because both read the bounds it fills.
 * The pointer's progress splits the sweep between the primary and secondary paints.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public final class ArcIndicator extends GaugeIndicator {

    private final RectF bounds = new RectF();

    public ArcIndicator(TypedArray typedArray) {
        super(typedArray, 20);

        primaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final float getRadius() {
        // Half the arc's width minus a quarter of the stroke. With a 180-wide square and stroke
        // 20, this gives 90 - 5 = 85; the stroke quarter uses integer division.
        return bounds.width()/2f - primaryWidth/4;
    }

    @Override
    public final void onSizeChanged(int w, int h, PointF center) {
        super.onSizeChanged(w, h, center);

        // The arc is a circle sized from the width only.
        bounds.set(0, 0, w - primaryWidth, w - primaryWidth);
        // Insetting by half the stroke keeps the whole stroke inside the square. For example, w
        // 200 and stroke 20 give a 180-wide square starting at 10.
        bounds.offset(primaryWidth / 2, primaryWidth / 2);

        bounds.offset(center.x - w / 2, center.y - w / 2);
    }

    @Override
    public final void draw(Canvas canvas, GaugePointer pointer) {
        // The primary arc starts at 160 degrees and sweeps 20 plus progress. The secondary arc
        // begins where it ends (180 + progress) and sweeps the rest, so the two always total 220
        // degrees.
        canvas.drawArc(bounds, 160f, 20f + pointer.progress, false, primaryPaint);
        canvas.drawArc(bounds, 180f + pointer.progress, 180f - pointer.progress + 20f, false, secondaryPaint);
    }
}
