/*
 * Turns night mode on when its toast is dismissed: onDismiss writes the setting, runs
 * applyNightMode and returns true, while onShow does nothing.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;

final class NightModeDialogCallback implements ToastCallback {
    final NightModeController controller;
    final SettingsManager settings;

    NightModeDialogCallback(NightModeController controller, SettingsManager settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final boolean onDismiss() {
        this.settings.setBoolean("night_mode", true);
        this.controller.applyNightMode();
        return true;
    }
}
