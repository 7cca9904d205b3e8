package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the device counts as a low-memory one, as the system reports it.
 */
final class FeatureCheck {
    private FeatureCheck() {
    }

    static boolean check(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
