package com.yandex.mobile.ads.utils;

import android.content.Context;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Calculates disk and memory cache size for current device.
 */
public final class CacheSizeCalculator {

    /**
     * Gets memory cache size for current device. <br/>
     * Size is calculated as the smaller of {@code max memory / 8} and three screen sizes,
     * but not less than 5120 KB.
     *
     * @param context context
     * @return memory cache size in kilobytes
     */
    public static int getMemoryCacheSize(Context context) {
        // Floor in KB, and also the result if the calculation below throws
        // IllegalArgumentException.
        int memorySize = 5120;
        try {
            // Get max possible memory size KB
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            //Use 1/8th of the available memory for this memory cache.
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            final int screenPixels = displayMetrics.widthPixels * displayMetrics.heightPixels;
            // Example: a 1080x1920 screen at density 3.0 gives 3 * 2073600 / 1024 = 6075 KB.
            final int screenSizeInKb = (int) (displayMetrics.density * screenPixels / 1024.0f);

            final int memoryCacheFraction = maxMemory / 8;
            // Example: maxMemory 262144 KB gives 32768 KB, and three screens give 18225 KB, so the
            // result is 18225 KB.
            memorySize = Math.min(memoryCacheFraction, screenSizeInKb * 3);
        } catch (IllegalArgumentException e) {
            // do nothing
        }
        return Math.max(memorySize, 5120);
    }

    /**
     * Gets disk cache size for current device. <br/>
     * Size is calculated as {@code total storage / 50}, kept between 10 MB and 100 MB.
     *
     * @param directory Directory to use as a disk cache
     * @return disk cache size in bytes
     */
    public static long getDiskCacheSize(File directory) {
        // 10485760 bytes = 10 MiB, the floor and the fallback when StatFs rejects the path with
        // IllegalArgumentException.
        long diskCacheLimit = 10485760L;

        try {
            // Get total storage size in bytes
            final StatFs statFs = new StatFs(directory.getAbsolutePath());
            final long blockCount = statFs.getBlockCount();
            final long blockSize = statFs.getBlockSize();
            // Multiplied as longs, so large volumes do not overflow int.
            final long totalStorageSize = blockCount * blockSize;
            // Example: 1 GiB of total storage gives 21474836 bytes, about 20.5 MiB.
            diskCacheLimit = totalStorageSize / 50L;
        } catch (IllegalArgumentException e) {
            // do nothing
        }

        if (diskCacheLimit < 10485760L) {
            diskCacheLimit = 10485760L;
        }
        // 104857600 bytes = 100 MiB. Any volume over about 5 GB hits this cap.
        if (diskCacheLimit > 104857600L) {
            diskCacheLimit = 104857600L;
        }
        return diskCacheLimit;
    }
}
