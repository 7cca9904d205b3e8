/*
 * Checked exception carrying a message and the cause's stack trace, without setting the cause
 * itself.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(String message, Throwable cause) {
        super(message);
        setStackTrace(cause.getStackTrace());
    }
}
