package unnamed;

import android.content.SharedPreferences;

/**
 * Remembers the id of the last ad whose impression was reported; ad requests send it (with the
 * recent impressions and clicks) so the server can tell what the user saw last. Kept in the ad
 * event preferences, so it outlives the process.
 */
public final class AdHistory {
    private static final String KEY_LAST_AD = "last_ad";

    private final SharedPreferences prefs;
    private String lastAd;

    AdHistory(SharedPreferences prefs) {
        this.prefs = prefs;
        this.lastAd = prefs.getString(KEY_LAST_AD, null);
    }

    /** The id of the last ad shown, or null before any. */
    public String getLastAd() {
        return lastAd;
    }

    public void setLastAd(String adId) {
        if (adId == null || adId.equals(lastAd)) {
            return;
        }
        lastAd = adId;
        prefs.edit().putString(KEY_LAST_AD, adId).apply();
    }
}
