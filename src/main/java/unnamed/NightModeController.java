/*
 * Shows a brightness overlay window over an activity for night mode. applyNightMode reads the
 * settings, pushes brightness and sunset changes into the overlay, and adds the overlay view to
 * the window manager once; removeOverlay takes it away. ScreenStateReceiver writes screenOffTime,
 * isScreenOffTooLong reads it, and OverlayPollTask keeps polling only while active is true.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.WindowManager;

import com.opera.android.settings.SettingsManager;

public final class NightModeController {
    public final BrightnessOverlay overlay = new BrightnessOverlay();
    public final Activity activity;
    public final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this, (byte) 0);
    public boolean active;
    public long screenOffTime;

    public NightModeController(Activity context) {
        this.activity = context;
    }

    public final void applyNightMode() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        if (settings.isEnabled("night_mode")) {
            SettingsManager settings2 = AppInitializer.getSettingsManager();
            BrightnessOverlay overlay = this.overlay;
            float brightness = settings2.getFloat("night_mode_brightness");
            // The overlay is refreshed only when a value actually changed.
            if (overlay.brightness != brightness) {
                overlay.brightness = brightness;
                overlay.refresh();
            }
            BrightnessOverlay overlay2 = this.overlay;
            boolean sunset = settings2.isEnabled("night_mode_sunset");
            if (overlay2.enabled != sunset) {
                overlay2.enabled = sunset;
                overlay2.refresh();
            }
            BrightnessOverlay overlay3 = this.overlay;
            Context context = this.activity.getApplicationContext();

            // The view is added once; on failure both fields are cleared so the next call tries
            // again and removeOverlay skips it.
            if (overlay3.overlayView == null) {
                try {
                    overlay3.windowManager = (WindowManager) context.getSystemService("window");
                    overlay3.overlayView = new BrightnessOverlayView(overlay3, context);
                    overlay3.windowManager.addView(overlay3.overlayView, overlay3.buildLayoutParams());
                } catch (Exception e) {
                    overlay3.windowManager = null;
                    overlay3.overlayView = null;
                }
            }

            // When the overlay could not be shown, the setting is switched off so it does not stay
            // on with nothing visible.
            if (!this.overlay.isShowing()) {
                settings.setBoolean("night_mode", false);
            }
        } else {
            removeOverlay();
        }
    }

    public final void removeOverlay() {
        BrightnessOverlay overlay = this.overlay;
        // windowManager is set whenever overlayView is, since both are set and cleared together
        // above.
        if (overlay.overlayView != null) {
            overlay.windowManager.removeView(overlay.overlayView);
            overlay.overlayView = null;
        }
    }

    public final boolean isScreenOffTooLong() {
        // Zero means the screen is on; otherwise true once more than 600,000 ms (10 minutes) have
        // passed since screen-off.
        return this.screenOffTime != 0 && System.currentTimeMillis() > this.screenOffTime + 10L * 60L * 1000L;
    }

    /**
     * Sets the ask-on-resume flag only when night mode was actually on.
     */
    public static void disableNightMode() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        if (settings.isEnabled("night_mode")) {
            settings.setBoolean("night_mode", false);
            settings.setBoolean("night_mode_ask_on_resume", true);
        }
    }

    /**
     * The NightModeDialogCallback passed here turns night mode on and applies it when the toast is
     * dismissed.
     */
    public final void showEnableDialog() {
        SettingsManager settings = AppInitializer.getSettingsManager();

        ToastBuilder.make(this.activity, R.string.night_mode_description)
                .setMessage(R.string.night_mode_enable_dialog_positive_button, 0, new NightModeDialogCallback(this, settings))
                .show(false);
    }
}
