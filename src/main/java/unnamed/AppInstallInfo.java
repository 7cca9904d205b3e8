package unnamed;

import android.content.pm.ApplicationInfo;

/**
 * How the app is installed on the device.
 */
final class AppInstallInfo {
    private AppInstallInfo() {
    }

    /** Whether the app came with the system image (also when updated since). */
    static boolean isSystemApp() {
        ApplicationInfo info = AppContext.getContext().getApplicationInfo();
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }
}
