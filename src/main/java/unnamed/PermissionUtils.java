/*
 * Maps an Android permission name to its app-op name through AppOpsManager, returning null below
 * API 23.
 */
package unnamed;

import android.app.AppOpsManager;
import android.os.Build;

public final class PermissionUtils {
    public static String toAppOp(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(str);
        }
        return null;
    }
}
