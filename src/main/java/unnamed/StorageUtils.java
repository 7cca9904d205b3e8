package unnamed;

import android.os.StatFs;

/**
 * Sizes of a file system, in bytes.
 */
final class StorageUtils {
    private StorageUtils() {
    }

    /** Bytes available to the app, less the reserve; never below zero. */
    static long freeBytesExcluding(StatFs fs, long reserved) {
        long free = fs.getAvailableBlocksLong() * fs.getBlockSizeLong() - reserved;
        return Math.max(0L, free);
    }

    static long totalBytes(StatFs fs) {
        return fs.getBlockCountLong() * fs.getBlockSizeLong();
    }
}
