/*
 * Builds a two-layer progress drawable: a rounded track in the progress background color, under a
 * rounded bar in the progress color. The bar is wrapped in a ScaleDrawable anchored to the left or
 * right edge. The layers carry the android background and progress ids, the ones ProgressBar looks
 * up by id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

final class ProgressBackdrop {
    final LayerDrawable layers;
    final GradientDrawable background = new GradientDrawable();
    private final GradientDrawable trackShape;

    private ProgressBackdrop(boolean alignEnd, Context context) {
        applyShape(background, ColorCompat.getColor(context, R.color.colorDownloadProgress));
        // With scaleWidth 1.0 the drawn width follows the level, where 10000 is full width and
        // 5000 is half. A scaleHeight of -1 leaves the height unscaled, and the gravity picks
        // which edge the bar grows from.
        ScaleDrawable scaleDrawable = new ScaleDrawable(background, alignEnd ?
                Gravity.RIGHT : Gravity.LEFT, 1.0f, -1);
        int trackColor = ColorCompat.getColor(context, R.color.colorDownloadProgressBackground);
        trackShape = new GradientDrawable();
        applyShape(trackShape, trackColor);
        layers = layerPair(trackShape, scaleDrawable);
    }

    ProgressBackdrop(boolean alignEnd, Context context, byte ignored) {
        this(alignEnd, context);
    }

    /**
     * Index 0 is drawn first, so the track sits under the bar.
     */
    static LayerDrawable layerPair(Drawable d1, Drawable d2) {
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{d1, d2});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Every shape gets a rectangle with a 1 dp corner radius, converted to pixels for the screen.
     */
    static void applyShape(GradientDrawable gradientDrawable, int color) {
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(ScreenUtil.dpToPx(1.0f));
        gradientDrawable.setColor(color);
    }
}
