/*
 * Reads the system screen brightness as a 0–1 fraction and sets the window's brightness override.
 * The BrightnessObserver is built with a Handler on the constructing thread, so that thread needs
 * a Looper. The observer re-reads brightness through getBrightness.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/** Works with window brightness. */
public class PlayerHost {

    public final Window window;
    private final Context context;
    private final ContentObserver observer;

    BrightnessListener listener;

    private static final String TAG = PlayerHost.class.getSimpleName();

    public PlayerHost(Window window) {
        this.window = window;
        context = this.window.getContext();
        observer = new BrightnessObserver(new Handler(), this);
    }

    /**
     * In manual mode, returns SCREEN_BRIGHTNESS divided by 255, with a default of 127 giving about
     * 0.498. In automatic mode on Lollipop and later, the adjustment maps as 1 → 0.9, 0 → 0.5 and
     * −1 → 0.1. Otherwise it returns 0.5.
     */
    public final float getBrightness() {
        if (Settings.System.getInt(
                context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            return Settings.System.getInt(
                    context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    127) / 255F;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float autoAdjust;
            try {
                autoAdjust = Settings.System.getFloat(
                        context.getContentResolver(), "screen_auto_brightness_adj");
            } catch (Settings.SettingNotFoundException ignored) {
                // A missing adjustment setting is treated as 0, which gives 0.5.
                autoAdjust = 0F;
            }
            return (0.80F * autoAdjust + 1) / 2;
        }

        return 0.5F;
    }

    /**
     * Changes only this window's brightness, not the system setting.
     */
    public final void setBrightness(float brightness) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.screenBrightness = brightness;
        window.setAttributes(attrs);
    }
}
