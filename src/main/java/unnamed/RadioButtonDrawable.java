/*
 * Draws a radio button as a stroked ring, plus a filled inner dot while the button is checked. The
 * color is resolved on every draw from the button's checked and enabled state. The ring is pulled
 * in by half the stroke width so the stroke stays inside the bounds, and the intrinsic size adds
 * that inset on both sides.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.opera.android.custom_views.RadioButton;

/**
 * Custom button drawable after material design circle button
 */

public final class RadioButtonDrawable extends Drawable {
    final RadioButton button;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final int inset;
    private final float strokeWidth;
    private final RectF bounds = new RectF();

    private RadioButtonDrawable(RadioButton button, Context context) {
        this.button = button;
        strokeWidth = context.getResources().getDimension(R.dimen.check_button_stroke_width);
        size = context.getResources().getDimensionPixelSize(R.dimen.check_button_size);
        // Half the stroke, cut to a whole pixel, because a stroke is centred on the circle's
        // outline.
        inset = (int) (strokeWidth / 2);
    }

    public RadioButtonDrawable(RadioButton button, Context context, byte ignored) {
        this(button, context);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    private void drawCircle(Canvas canvas, RectF bounds) {
        float radius = bounds.width() / 2;
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius, paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Resolved on every draw so that a change in checked or enabled state shows without
        // rebuilding the drawable.
        paint.setColor(ThemeColors.resolveColor(button.getContext(),
                button.isChecked(), button.isEnabled()));
        // The style is set again on every draw because the checked branch leaves the shared paint
        // set to FILL_AND_STROKE.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        bounds.set(getBounds());
        // For example, with a stroke of 2 the inset is 1, so 24-pixel bounds give a ring over
        // 1..23 with radius 11.
        bounds.inset(inset, inset);
        drawCircle(canvas, bounds);
        if (button.isChecked()) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The dot is pulled in another 2.5 strokes; in the example above, 5 more pixels give
            // 6..18 with radius 6.
            float insetAmount = strokeWidth * 2.5f;
            bounds.inset(insetAmount, insetAmount);
            drawCircle(canvas, bounds);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicHeight() {
        // Adds the inset on both sides, so the ring's stroke fits within size plus the two insets.
        return size + (inset << 1);
    }

    @Override
    public final int getIntrinsicWidth() {
        return size + (inset << 1);
    }
}
