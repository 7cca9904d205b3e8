package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Round border drawn inside the bounds of a button. rotation turns the drawing about the centre,
 * against the view's own rotation.
 */
public final class BorderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    float rotation;

    public BorderDrawable(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = paint.getStrokeWidth() / 2f;
        oval.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        int saved = canvas.save();
        canvas.rotate(rotation, oval.centerX(), oval.centerY());
        canvas.drawOval(oval, paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
