package unnamed;

import java.io.PrintWriter;

/**
 * Writes a throwable's stack trace, with its causes and suppressed exceptions.
 */
public final class StackTraces {
    public static void print(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
        writer.flush();
    }
}
