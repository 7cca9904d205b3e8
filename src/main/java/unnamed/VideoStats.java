package unnamed;

import android.content.SharedPreferences;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Lazily created singleton over the TURBO preferences. getInstance does not lock.
 */
public final class VideoStats {
    private static VideoStats instance;
    private final SharedPreferences prefs = AppContext.getPreferences(PrefName.TURBO);

    private VideoStats() {
    }

    public static VideoStats getInstance() {
        UiThreads.init();
        if (instance == null) {
            instance = new VideoStats();
        }
        return instance;
    }

    /**
     * Missing keys read as 0, the same value reset() writes.
     */
    public final long getLong(String key) {
        return this.prefs.getLong(key, 0);
    }

    /**
     * apply() makes all four values visible in memory together and writes them to disk
     * asynchronously.
     */
    public final void saveStats(long videoBytes, long originalVideoBytes, int compressedVideosCount, int blockedAdsCount) {
        UiThreads.init();
        this.prefs.edit().putLong("compressed_bytes", videoBytes).putLong("uncompressed_bytes", originalVideoBytes).putInt("videos_optimized", compressedVideosCount).putInt("ads_blocked", blockedAdsCount).apply();
    }

    public final int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public final void reset() {
        saveStats(0, 0, 0, 0);
    }

    /**
     * Generated once per key, then returned unchanged on every later call.
     */
    public final String getOrCreateId(String key) {
        UiThreads.init();
        String id = this.prefs.getString(key, null);
        if (id == null) {
            id = generateRandomId();
            this.prefs.edit().putString(key, id).apply();
        }
        return id;
    }

    // Reads 128 random bits from /dev/urandom, falling back to a random UUID.
    private static String generateRandomId() {
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(new FileInputStream("/dev/urandom"));
            // Each long becomes 16 zero-padded hex digits, so the id is 32 characters; -1L gives
            // "ffffffffffffffff".
            String format = String.format("%016x%016x", new Object[]{Long.valueOf(stream.readLong()), Long.valueOf(stream.readLong())});
            return format;
        } catch (IOException e) {
            // A read error, including EOFException, yields a 36-character UUID string instead.
            String uuid = UUID.randomUUID().toString();
            return uuid;
        } finally {
            IoUtils.closeQuietly((Closeable) stream);
        }
    }
}
