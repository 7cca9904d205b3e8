package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * Hardware features of the device that notifications depend on.
 */
public final class DeviceFeatures {
    public static boolean isVibrationSupported() {
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator != null && vibrator.hasVibrator();
    }
}
