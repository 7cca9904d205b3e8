package unnamed;

import android.util.Log;

/**
 * Logs the exceptions that the ad SDK's caches catch.
 */
public final class LogUtil {
    private static final String TAG = "AdSdk";

    private LogUtil() {
    }

    public static void logException(Throwable error) {
        Log.w(TAG, error);
    }
}
