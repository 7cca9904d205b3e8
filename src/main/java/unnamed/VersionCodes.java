package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The version code of a package: the long code where the platform has one (API 28+), the int
 * code before.
 */
final class VersionCodes {
    private VersionCodes() {
    }

    @SuppressWarnings("deprecation")
    static long getLongVersionCode(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
        }
        return packageInfo.versionCode;
    }
}
