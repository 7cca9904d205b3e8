package unnamed;

import java.io.PrintWriter;

/**
 * Writes a caught exception's stack trace to the log, or to the given writer.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void printStackTrace(Throwable throwable) {
        android.util.Log.w("ThrowableUtils", throwable);
    }

    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
        writer.flush();
    }
}
