/*
 * Keeps running totals of compressed bytes, uncompressed bytes and blocked ads in shared
 * preferences. Each reader and writer first runs ensureLoaded. On its first use in the process,
 * ensureLoaded takes the one-time import of a legacy binary file and writes its totals over the
 * stored ones. That import is computed by the Lazy loader, which registerLoader hands to
 * Lazy.start. Every write of the totals also calls CompressionStats.recordObmlHistory.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.InputStream;

public final class DataUsageStats {
    private static final SharedPreferences prefs = AppContext.getPreferences(PrefName.OBML_DATA_USAGE);
    private static final Lazy<DataUsageRecord> loader = new Lazy() {

        @Override
        protected final DataUsageRecord compute() {
            return DataUsageStats.importLegacy();
        }
    };
    /**
     * Set before the import record is read, so the import is applied at most once per process even
     * if saving it throws.
     */
    private static boolean loaded;


    public static void registerLoader() {
        Lazy.start(loader);
    }

    public static void addUsage(int compressedBytes, int uncompressedBytes, int adsBlocked) {
        ensureLoaded();
        // Each total is read, added to and written back. For example, adding 1000, 4000 and 2 to
        // stored values of 500, 2000 and 1 saves 1500, 6000 and 3.
        saveTotals(prefs.getLong("compressed_bytes", 0L) + compressedBytes, prefs.getLong("uncompressed_bytes", 0L) + uncompressedBytes, prefs.getInt("ads_blocked", 0) + adsBlocked);
    }

    private static void saveTotals(long compressedBytes, long uncompressedBytes, int adsBlocked) {
        UiThreads.init();
        prefs.edit().putLong("compressed_bytes", compressedBytes).putLong("uncompressed_bytes", uncompressedBytes).putInt("ads_blocked", adsBlocked).apply();
        CompressionStats.recordObmlHistory();
    }

    public static void reset() {
        ensureLoaded();
        saveTotals(0L, 0L, 0);
    }

    public static long getCompressedBytes() {
        ensureLoaded();
        return prefs.getLong("compressed_bytes", 0L);
    }

    public static long getUncompressedBytes() {
        ensureLoaded();
        return prefs.getLong("uncompressed_bytes", 0L);
    }

    public static int getAdsBlocked() {
        ensureLoaded();
        return prefs.getInt("ads_blocked", 0);
    }

    private static void ensureLoaded() {
        UiThreads.init();
        if (!loaded) {
            loaded = true;
            DataUsageRecord record = loader.get();
            if (record != null) {
                // The legacy totals replace the stored ones rather than being added to them.
                saveTotals(record.compressedBytes, record.uncompressedBytes, record.adsBlocked);
            }
        }

    }

    static DataUsageRecord importLegacy() {
        if (prefs.getBoolean("imported", false)) {
            return null;
        }

        // Marked before reading, so a missing or broken file is never tried again.
        prefs.edit().putBoolean("imported", true).apply();
        DataInputStream input = null;
        InputStream bis = null;

        try {
            bis = FileStorage.openInput(DataFileStore.GENERAL, "dataUsage");

            int version = bis.read();
            // The header is three bytes: a version of 1 or 2, a positive byte, and a byte equal to
            // 1. Anything else gives no record, and so does a read of -1 at the end of the stream.
            if (version <= 0 || version > 2 || bis.read() <= 0 || bis.read() != 1) {
                return null;
            }

            input = new DataInputStream(bis);
            long compressedBytes = input.readLong();
            long uncompressedBytes = input.readLong();
            // The ads counter only exists from version 2 on.
            int adsBlocked = version > 1 ? input.readInt() : 0;

            return new DataUsageRecord(compressedBytes, uncompressedBytes, adsBlocked);
        } catch (Throwable e) {
            // Any read failure, including a file too short for the two longs, yields no record.
            return null;
        } finally {
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(input);
        }
    }
}
