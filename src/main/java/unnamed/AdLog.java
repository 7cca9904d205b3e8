package unnamed;

import android.util.Log;

/**
 * The log of the ad code.
 */
final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
