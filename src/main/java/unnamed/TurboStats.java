package unnamed;

import android.content.SharedPreferences;

/**
 * Totals of the data saved in web view turbo mode (pages loaded through the compression proxy):
 * bytes as sent by the proxy ("compressed_bytes"), bytes they stand for ("uncompressed_bytes")
 * and ads blocked ("ads_blocked"), kept in the turbo preferences.
 */
public final class TurboStats {
    private static TurboStats instance;
    private final SharedPreferences prefs;

    private TurboStats(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized TurboStats getInstance() {
        if (instance == null) {
            instance = new TurboStats(AppContext.getPreferences(PrefName.TURBO));
        }
        return instance;
    }

    public final long get(String key) {
        return prefs.getLong(key, 0L);
    }

    public final int getCount(String key) {
        return prefs.getInt(key, 0);
    }

    /** Adds the usage of one proxied load to the totals. */
    public final void addUsage(long compressedBytes, long uncompressedBytes, int adsBlocked) {
        prefs.edit().putLong("compressed_bytes", get("compressed_bytes") + compressedBytes)
                .putLong("uncompressed_bytes", get("uncompressed_bytes") + uncompressedBytes)
                .putInt("ads_blocked", getCount("ads_blocked") + adsBlocked).apply();
    }

    public final void reset() {
        prefs.edit().putLong("compressed_bytes", 0L).putLong("uncompressed_bytes", 0L).putInt("ads_blocked", 0).apply();
    }
}
