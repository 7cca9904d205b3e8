/*
 * Converts StatFs block figures into byte counts, using the long-returning getters on API 18 and
 * later and the int ones before. Both results multiply block size by a block count.
 */
package unnamed;

import android.os.Build;
import android.os.StatFs;

public final class StorageStats {
    public static long totalBytes(final StatFs stat) {
        long size, count;

        size = blockSize(stat);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            count = stat.getBlockCountLong();
        } else {
            count = stat.getBlockCount();
        }

        return size * count;
    }

    public static long freeBytesExcluding(final StatFs stat,
            final long reservedBlocks) {
        long size, count;

        size = blockSize(stat);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            count = stat.getAvailableBlocksLong();
        } else {
            count = stat.getAvailableBlocks();
        }

        // exclude reserved blocks
        count = count - reservedBlocks;

        // Reserved blocks are removed before scaling. For example, 1000 available blocks of 4096
        // bytes minus 100 reserved gives 900 × 4096 = 3,686,400 bytes.
        return size * count;
    }

    /**
     * In API 18 use {@link StatFs#getBlockSizeLong()}.
     */
    @SuppressWarnings("deprecation")
    private static long blockSize(final StatFs stat) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat
                .getBlockSizeLong() : stat.getBlockSize();
    }
}
