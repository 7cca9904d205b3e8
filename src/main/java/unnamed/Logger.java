package unnamed;

import android.util.Log;

/**
 * A named log of one part of the app (news feed, hints, ...); lines go to the system log under the
 * logger's name.
 */
public final class Logger {
    public final String name;

    public Logger(String name) {
        this.name = name;
    }

    public final void log(String message) {
        Log.i(name, message);
    }

    /** Logs a caught exception under the tag. */
    public static void log(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
