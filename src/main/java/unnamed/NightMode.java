package unnamed;

import android.view.Window;
import android.view.WindowManager;

import com.opera.android.settings.SettingsManager;

/**
 * Night mode: while the "night_mode" setting is on, the window's screen brightness is held at the
 * "night_mode_brightness" setting; off, the system's brightness applies again.
 */
public final class NightMode {
    private final Window window;

    public NightMode(Window window) {
        this.window = window;
    }

    public final boolean isOn() {
        return AppInitializer.getSettingsManager().getInt("night_mode") != 0;
    }

    /** Applies the night mode settings to the window. */
    public final void apply() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = isOn()
                ? Math.max(0.01f, Math.min(1f, settings.getFloat("night_mode_brightness")))
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(params);
    }
}
