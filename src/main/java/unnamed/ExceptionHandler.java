package unnamed;

import android.util.Log;

/**
 * Handles the exceptions that the ad SDK code catches and goes on after: they are logged.
 */
public final class ExceptionHandler {
    private static final String TAG = "AdSdk";

    private ExceptionHandler() {
    }

    public static void handle(Throwable error) {
        Log.w(TAG, error);
    }
}
