package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Soft round shadow behind a button. value is the shadow's size in pixels: the shadow fades out
 * over that many pixels outside the button's circle, and the same amount is reserved as padding.
 * rotation turns the drawing about the centre, against the view's own rotation.
 */
final class ShadowDrawable extends Drawable {
    private static final int SHADOW_COLOR = 0x44000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float value;
    float rotation;

    final void setValue(float value) {
        if (this.value != value) {
            this.value = value;
            invalidateSelf();
        }
    }

    @Override
    public final boolean getPadding(Rect padding) {
        int size = (int) Math.ceil(value);
        padding.set(size, size, size, size);
        return size != 0;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (value <= 0 || bounds.isEmpty()) {
            return;
        }
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();
        float outer = Math.min(bounds.width(), bounds.height()) / 2f;
        float inner = Math.max(0f, outer - value);
        float start = outer == 0 ? 0f : inner / outer;
        paint.setShader(new RadialGradient(centerX, centerY, outer,
                new int[] {SHADOW_COLOR, SHADOW_COLOR, Color.TRANSPARENT},
                new float[] {0f, start, 1f}, Shader.TileMode.CLAMP));
        int saved = canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawCircle(centerX, centerY, outer, paint);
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
