/*
 * Draws a text label on a dark, translucent rounded rectangle with a thin gray outline. Both
 * shapes are painted in onDraw before the text itself. The constructor clears the standard
 * background and sets padding scaled by density, so the text sits inside the box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * A text label drawn on a rounded, translucent background with a border.
 */
final class RoundedLabelView extends TextView {
    private final Paint fillPaint;

    private final Paint strokePaint;

    private final RectF bounds;

    public RoundedLabelView(final Context context) {
        super(context);

        final DisplayMetrics metrics = context.getResources()
                .getDisplayMetrics();

        ViewUtils.applyBackgroundColor(this, 0);
        this.setTextColor(0xFFCCCCCC);
        // Padding is 9 dp at the sides and 5 dp at top and bottom. At density 2.0, for example,
        // that is 18 px and 10 px.
        this.setPadding((int) (9.0f * metrics.density),
                (int) (5.0f * metrics.density),
                (int) (9.0f * metrics.density),
                (int) (5.0f * metrics.density));
        this.setTextSize(18);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF666666);
        strokePaint.setStrokeWidth(1);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x8F000000);

        bounds = new RectF();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        // Empty text draws nothing at all, neither the box nor the text.
        if (getText().length() == 0) {
            return;
        }

        final int w = getWidth();
        final int h = getHeight();

        bounds.set(0, 0, w, h);
        // The corner radius is a fixed 6 px and is not scaled by density.
        canvas.drawRoundRect(bounds, 6, 6, fillPaint);

        // The outline is inset by 2 px on every side, so it sits inside the filled box.
        bounds.set(2, 2, w - 2, h - 2);
        canvas.drawRoundRect(bounds, 6, 6, strokePaint);

        // This is called last, so the text is painted on top of the box.
        super.onDraw(canvas);
    }
}
