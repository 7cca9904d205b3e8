package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Reports how long the process-wide set-up of the start took, once it is done.
 */
public final class StartupReporter {
    private static final String TAG = "Startup";
    private static boolean finished;

    private StartupReporter() {
    }

    /** Logs the time since {@link StartupTrace} was first used; only the first call reports. */
    public static synchronized void finish() {
        if (finished) {
            return;
        }
        finished = true;
        long elapsed = SystemClock.uptimeMillis() - StartupTrace.INSTANCE.startUptimeMillis;
        Log.i(TAG, "Application set-up took " + elapsed + " ms");
    }
}
