/*
 * Lazily created single store for one ads-blocked count, kept in preferences under key ads_blocked
 * with a default of 0. CompressionStats adds this count to its totals and resets it to 0.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AdsBlockedStore {
    private static AdsBlockedStore instance;

    private final SharedPreferences prefs = AppContext.getPreferences(PrefName.NO_COMPRESSION);

    private AdsBlockedStore() {
    }

    public static AdsBlockedStore getInstance() {
        UiThreads.init();
        if (instance == null) {
            instance = new AdsBlockedStore();
        }
        return instance;
    }

    public final void setAdsBlocked(int count) {
        UiThreads.init();
        prefs.edit().putInt("ads_blocked", count).apply();
    }

    public final int getAdsBlocked() {
        return prefs.getInt("ads_blocked", 0);
    }
}
