package unnamed;

import android.os.SystemClock;

/**
 * Marks when the app's own start began in this process: the time is taken when the class is first
 * used, which the application does at the very start of onCreate.
 */
public enum StartupTrace {
    INSTANCE;

    public final long startUptimeMillis = SystemClock.uptimeMillis();
}
