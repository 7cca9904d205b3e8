/*
 * Exception whose printStackTrace overrides write only its message, with no class name or stack
 * frames, so report text contains just the message.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

public class ReportException extends Exception {
    public ReportException(String detailMessage) {
        super(detailMessage);
    }

    private void appendMessage(final Appendable s) {
        // Null targets are ignored, and IOException from append is swallowed.
        if (s == null) {
            return;
        }
        try {
            s.append(getMessage());
        } catch (IOException ignored) {
        }
    }

    @Override
    public void printStackTrace(PrintStream s) {
        appendMessage(s);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        appendMessage(s);
    }
}
