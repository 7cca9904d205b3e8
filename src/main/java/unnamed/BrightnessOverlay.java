/*
 * Holds the night-mode overlay's state, the shown view and its window manager. It builds window
 * parameters for a non-focusable, non-touchable full-screen overlay whose screen brightness
 * follows a two-segment curve, and refresh redraws the view and reapplies those parameters.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public final class BrightnessOverlay {
    boolean enabled = false;
    float brightness = 0.75F;
    BrightnessOverlayView overlayView;
    WindowManager windowManager;

    /**
     * The result rises linearly from 0.05 at brightness 0 to 0.09 at 0.5.
     */
    private static float brightnessToAlpha(float brightness) {
        return 0.05F + 2.0F * brightness * 0.040000003F;
    }

    public final boolean isShowing() {
        return this.overlayView != null;
    }

    final void refresh() {
        if(this.overlayView != null) {
            this.overlayView.invalidate();
            this.windowManager.updateViewLayout(this.overlayView, this.buildLayoutParams());
        }

    }

    final WindowManager.LayoutParams buildLayoutParams() {
        // The overlay type depends on the Android version, from O onward or before it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O?WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.format = PixelFormat.TRANSLUCENT;
        float full;
        // Below 0.5, brightness 0.25 gives 0.07. From 0.5 up, the curve runs from 0.09 to 1.0:
        // 0.75 gives 0.09 + 0.25 × 2 × 0.91 = 0.545.
        if(this.brightness < 0.5F) {
            full = brightnessToAlpha(this.brightness);
        } else {
            float rel = this.brightness;
            full = brightnessToAlpha(0.5F) + (rel - 0.5F) * 2.0F * (1.0F - brightnessToAlpha(0.5F));
        }

        params.screenBrightness = full;
        return params;
    }


}
