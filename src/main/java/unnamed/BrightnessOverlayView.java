/*
 * Fills the whole view with a black layer whose alpha falls as brightness rises. When the
 * controller is enabled, the fill is tinted orange and the fade ends at 0.7 instead of 0.5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

final class BrightnessOverlayView extends View {
    final BrightnessOverlay controller;

    private final Paint paint = new Paint();

    public BrightnessOverlayView(BrightnessOverlay controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Paint paint = this.paint;
        BrightnessOverlay controller = this.controller;
        float threshold = !controller.enabled?0.5F:0.7F;
        // The alpha falls from 255 to 0 at the threshold. Disabled at 0.25 gives 127. Enabled at
        // 0.25 gives 163 with the colour (127, 61, 0).
        int blackAlpha = (int)((controller.brightness < threshold?1.0F - 1.0F / threshold * controller.brightness:0.0F) * 255.0F);
        int color;
        if(controller.enabled) {
            float i = controller.brightness < 0.5F?controller.brightness * 2.0F:1.0F;
            color = Color.argb(blackAlpha, (int)(i * 255.0F), (int)(i * 123.0F), 0);
        } else {
            color = Color.argb(blackAlpha, 0, 0, 0);
        }

        paint.setColor(color);
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.paint);
    }
}
