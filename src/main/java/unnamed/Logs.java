/*
 * Wrappers over android.util.Log that log a throwable at warn or error level, using its own
 * message as the text.
 */
package unnamed;

import android.util.Log;

public final class Logs {
    public static final void warn(String tag, Throwable error) {
        Log.w(tag, error.getMessage(), error);
    }

    public static final void logError(String tag, Throwable error) {
        Log.e(tag, error.getMessage(), error);
    }
}
