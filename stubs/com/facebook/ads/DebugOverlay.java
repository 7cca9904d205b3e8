// Stand-in for the Audience Network SDK's debug overlay of its ad activity (the SDK is not served by
// any registry): a drawable over the activity's content, switched on and off.
package com.facebook.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DebugOverlay extends Drawable {
    public boolean enabled;
    private final Paint paint = new Paint();

    public DebugOverlay() {
        paint.setColor(0x40ff0000);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (enabled) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
