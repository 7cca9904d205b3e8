package unnamed;

/**
 * An error of the audience network ad core: its code and a message for the logs.
 */
public final class ErrorInfo {
    public final ErrorCode code;
    public final String message;

    public ErrorInfo(ErrorCode code, String message) {
        this.code = code;
        this.message = message != null ? message : code.defaultMessage;
    }
}
