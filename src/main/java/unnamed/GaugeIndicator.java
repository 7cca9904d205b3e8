/*
 * Shared base for gauge indicators. It reads stroke widths and colors from the gauge's styled
 * attributes and builds the primary and secondary paints, which subclasses then set to stroke or
 * fill. Callers run onSizeChanged when the view size changes, which may add a gradient shader to
 * the primary paint. draw then uses the pointer's progress.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.TypedValue;

public abstract class GaugeIndicator {
    private final int primaryColor;
    private final int secondaryColor;
    private final int gradientEndColor;
    protected final int primaryWidth;
    protected final int secondaryWidth;
    protected final Paint primaryPaint;
    protected final Paint secondaryPaint;

    GaugeIndicator(TypedArray typedArray, int defaultThickness) {
        // The default thickness is given in dp and converted to pixels; for example, 20 dp at
        // density 2 becomes 40 pixels.
        primaryWidth = typedArray.getDimensionPixelSize(
                com.opera.android.R.styleable.GaugeView_indicatorWidth,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, defaultThickness,
                        typedArray.getResources().getDisplayMetrics()));

        // Each fallback chains to the primary value, so only setting indicatorWidth or index 0 styles both
        // paints.
        secondaryWidth = typedArray.getDimensionPixelSize(
                com.opera.android.R.styleable.GaugeView_secondaryIndicatorWidth, primaryWidth);

        // Colors are read by raw index 0, 1 and 2. An unset primary defaults to opaque white, and
        // the gradient end and secondary colors default to the primary.
        primaryColor = typedArray.getColor(0, 0xFFFFFFFF);
        gradientEndColor = typedArray.getColor(1, primaryColor);
        secondaryColor = typedArray.getColor(
                2, primaryColor);

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setStrokeWidth(primaryWidth);
        primaryPaint.setColor(primaryColor);

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setStrokeWidth(secondaryWidth);
        secondaryPaint.setColor(secondaryColor);
    }

    public abstract float getRadius();

    public void onSizeChanged(int w, int h, PointF center) {
        // A gradient is built only when the two colors differ, so an unset end color leaves the
        // paint solid.
        if(primaryColor != gradientEndColor) {
            // The gradient runs horizontally from x 0 to x h, using the view height as its length,
            // and mirrors beyond that.
            LinearGradient gradientShader = new LinearGradient(0, 0, h, 0,
                    primaryColor, gradientEndColor, Shader.TileMode.MIRROR);
            primaryPaint.setShader(gradientShader);
        }
    }

    /**
     * Subclasses read pointer.progress to decide how much of the indicator to highlight.
     */
    public abstract void draw(Canvas canvas, GaugePointer pointer);
}
