/*
 * Sorts the device into a cached tier byte: 1 for Lollipop, or KitKat at 4.4.3 or later; 3 for
 * other KitKat releases; 2 for older releases with two or more CPUs; 4 otherwise.
 */
package unnamed;

import android.os.Build;

public final class PlatformTier {
    public static byte getTier() {
        UiThreads.init();
        // 0 means not yet computed, so the tier is worked out on the first call only.
        if (cachedTier == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cachedTier = 1;
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cachedTier = 3;
                final String release = Build.VERSION.RELEASE;
                // For example, RELEASE "4.4.4" gives index 0 and charAt(4) '4', so tier 1. "4.4.2"
                // stays tier 3, and "4.4" has no "4.4." so it also stays 3.
                final int index = release.indexOf("4.4.");
                if (index >= 0 && index + 4 < release.length()
                        && release.charAt(index + 4) >= '3')
                    cachedTier = 1;
            }
            else if (DeviceInfo.getCpuCount() >= 2)
                cachedTier = 2;
            else
                cachedTier = 4;
        }
        return cachedTier;
    }

    private static byte cachedTier;
}
