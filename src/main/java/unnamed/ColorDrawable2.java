/*
 * A Drawable that fills its bounds with one color held in an anti-aliased Paint, with opacity
 * derived from that color's alpha. setAlpha and setColorFilter have empty bodies, so calls to them
 * change nothing drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable, заливающий свои границы одним цветом
 */
public final class ColorDrawable2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Установленный цвет
     */
    public ColorDrawable2(int color) {
        setColor(color);
    }

    /**
     * Изменить текущий цвет
     */
    public final void setColor(int color) {
        // Skipping an equal color avoids a needless invalidateSelf on repeated calls.
        if (paint.getColor() != color) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public final int getOpacity() {
        int res;

        // Alpha 0 gives TRANSPARENT and 0xFF gives OPAQUE; any other value, such as 0x80, gives
        // TRANSLUCENT.
        switch (Color.alpha(paint.getColor())) {
            case 0:
                res = PixelFormat.TRANSPARENT;
                break;
            case 0xFF:
                res = PixelFormat.OPAQUE;
                break;
            default:
                res = PixelFormat.TRANSLUCENT;
                break;
        }

        return res;
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter cf) {

    }
}
