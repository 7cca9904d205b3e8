/*
 * Gauge indicator drawn as a half ring of 31 radial ticks spaced 6 degrees apart, running from the
 * left of the center, over the top, to the right. Every fifth tick is a major tick drawn with the
 * primary paint. Ticks past the pointer's progress angle are dimmed. onSizeChanged stores the
 * center that getRadius and draw depend on.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public final class TickDial extends GaugeIndicator {

    private final int majorTickLength;
    private final int minorTickLength;

    /**
     * Degrees between ticks; 31 ticks at 6 degrees span 0 to 180.
     */
    private final int tickAngle = 6;
    private final int majorTickInterval = 5;
    private final int maxAlpha = 255;
    /**
     * Alpha used for dimmed ticks.
     */
    private final int minAlpha = 0x48;

    private int currentAlpha;
    private final PointF center = new PointF();

    public TickDial(TypedArray typedArray) {
        super(typedArray, 7);

        // The major length defaults to 75 pixels, and the minor length defaults to the major
        // length.
        majorTickLength = typedArray.getDimensionPixelSize(com.opera.android.R.styleable.GaugeView_majorTickLength, 75);
        minorTickLength = typedArray.getDimensionPixelSize(com.opera.android.R.styleable.GaugeView_minorTickLength, majorTickLength);

        primaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final float getRadius() {
        // Inset so the longest tick fits. For example, center (200,150) with a major length of 75
        // gives min(125, 75) = 75.
        return Math.min(center.x - majorTickLength, center.y - majorTickLength);
    }

    @Override
    public final void onSizeChanged(int w, int h, PointF center) {
        super.onSizeChanged(w, h, center);
        this.center.set(center);
    }

    @Override
    public final void draw(Canvas canvas, GaugePointer pointer) {
        canvas.save();
        // Rotating -90 about the center makes the first tick, drawn upward, point left. Each later
        // rotation turns the canvas 6 degrees clockwise.
        canvas.rotate(-90, center.x, center.y);

        float tickRotation = 0;

        float radius = getRadius();
        // At progress 0, every tick uses the dim alpha because currentAlpha starts at minAlpha.
        boolean largeFirstSegment = pointer.progress == 0;

        int segmentIndex = 0;
        int numSegments = 31;

        currentAlpha = largeFirstSegment ? minAlpha : maxAlpha;

        while(segmentIndex < numSegments) {
            // Tick angles are compared with progress in degrees. For example, at progress 30 the
            // ticks at 0 to 30 are full alpha, and those from 36 on are dim.
            int alpha = tickRotation > pointer.progress ? minAlpha : currentAlpha;

            // Segments 0, 5, 10, 15, 20, 25 and 30 are major ticks.
            if(segmentIndex % majorTickInterval == 0) {
                drawTick(canvas, radius, alpha, majorTickLength, primaryPaint);
            } else {
                drawTick(canvas, radius, alpha, minorTickLength, secondaryPaint);
            }

            canvas.rotate(tickAngle, center.x, center.y);
            segmentIndex++;

            tickRotation += tickAngle;
        }

        canvas.restore();
    }

    private void drawTick(Canvas canvas, float radius, int alpha, int tickLength, Paint paint) {
        // The alpha is set on the shared paint for each tick, replacing the alpha of the
        // configured color.
        paint.setAlpha(alpha);
        canvas.drawLine(center.x, center.y - radius,
                center.x, center.y - radius - tickLength, paint);
    }
}
