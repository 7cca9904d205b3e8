package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

/**
 * A {@link GradientDrawable} one eighth of the bounds wide, whose position
 * along the given {@link Gravity} flags follows the drawable level.
 */
final class ClippedGradientDrawable extends GradientDrawable {
    private final Rect clipBounds = new Rect();
    private final int gravity;

    public ClippedGradientDrawable(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width() / 8;
        int height = bounds.height();
        int hMargin = bounds.width() - width;
        // Level 0 to 10000 slides the slice across the free width. For example, with a width of
        // 800 the slice is 100, the margin 700, and level 5000 gives an offset of 350.
        int xOff = hMargin * getLevel() / 10000;
        int yOff = 0;
        Gravity.apply(gravity, width, height, bounds, xOff, yOff, clipBounds);
        // Drawing is skipped when the bounds are too small for a slice.
        if (width > 0 && height > 0) {
            canvas.save();
            canvas.clipRect(clipBounds);
            super.draw(canvas);
            canvas.restore();
        }
    }
}
