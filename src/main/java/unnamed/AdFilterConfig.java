/*
 * Holds static ad-filter switches: a feature bit read once at class load, a persisted random
 * yes-or-no group, and an integer limit from the testing-category preferences that defaults to
 * 120.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Random;

public final class AdFilterConfig {
    private static final boolean optionEnabled = Features.has(33554432);
    private static final SharedPreferences prefs = AppContext.getPreferences(PrefName.TESTING_CATEGORY);

    public static boolean isOptionEnabled() {
        return optionEnabled;
    }

    // The first call assigns a random group and stores it.
    public static boolean isAdsFilterEnabled() {
        if (!prefs.contains("app_adds.filter.enabled")) {
            // Only a missing key is written, so each install draws its group once and later calls
            // keep it.
            prefs.edit().putBoolean("app_adds.filter.enabled", new Random().nextBoolean()).apply();
        }
        return prefs.getBoolean("app_adds.filter.enabled", false);
    }

    public static int getOldSessionLimit() {
        return prefs.getInt("old_session_limit", 120);
    }
}
