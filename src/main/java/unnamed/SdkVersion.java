/*
 * Reports whether the device runs API level 19 (KitKat) or newer.
 */
package unnamed;

import android.os.Build;

public final class SdkVersion {
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
