package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Whether the video library's engine runs on this device (it needs Android 4.1); elsewhere the
 * platform's MediaPlayer plays.
 */
public final class SupportChecker {
    private SupportChecker() {
    }

    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
