/*
 * Keeps the choice between the custom and the system file chooser in the browser fragment
 * preferences and announces changes on the EventBus.
 */
package unnamed;

import android.content.SharedPreferences;

public final class FileChooserPrefs {
    /**
     * Three states: "undefined" while the key has never been written, otherwise "custom" or
     * "system" from the stored boolean.
     */
    public static String getFileChooserPreference() {
        final SharedPreferences preferences = AppContext.getPreferences(PrefName.BROWSER_FRAGMENT);
        if (!preferences.contains("bf.use.custom.file.chooser")) {
            return "undefined";
        }
        return preferences.getBoolean("bf.use.custom.file.chooser", false) ? "custom" : "system";
    }

    public static void setCustomFileChooser(final boolean custom) {
        AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).edit().putBoolean("bf.use.custom.file.chooser", custom).apply();
        EventBus.post(new FileChooserModeEvent(getFileChooserPreference()));
    }

    /**
     * Posts the reset event only; the stored preference is left unchanged.
     */
    public static void resetFileChooser() {
        EventBus.post(new FileChooserResetEvent());
    }
}
