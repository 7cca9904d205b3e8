package unnamed;

import android.util.Log;

/**
 * Log lines about the native libraries.
 */
final class NativeLog {
    private NativeLog() {
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
