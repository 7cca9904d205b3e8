package unnamed;

import android.app.Activity;
import android.view.Window;

/**
 * Night mode of the browser activity: while the "night_mode" setting is on, the activity's
 * NightModeController shows its dimming overlay (with the "night_mode_brightness" setting);
 * off, the overlay is removed.
 */
public final class NightMode {
    private final Window window;
    public final NightModeController controller;

    public NightMode(Window window) {
        this.window = window;
        this.controller = new NightModeController((Activity) window.getContext());
    }

    public final boolean isOn() {
        return AppInitializer.getSettingsManager().getInt("night_mode") != 0;
    }

    /** Applies the night mode settings: shows, updates or removes the overlay. */
    public final void apply() {
        controller.applyNightMode();
    }
}
