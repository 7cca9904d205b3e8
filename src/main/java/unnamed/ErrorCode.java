package unnamed;

/**
 * The errors of the audience network ad core, each with its public code and default message.
 */
public enum ErrorCode {
    NETWORK_ERROR(1000, "Network Error"),
    NO_FILL(1001, "No Fill"),
    LOAD_TOO_FREQUENTLY(1002, "Ad was re-loaded too frequently"),
    SERVER_ERROR(2000, "Server Error"),
    INTERNAL_ERROR(2001, "Internal Error"),
    MEDIATION_ERROR(3001, "Mediation Error"),
    MISSING_DEPENDENCIES_ERROR(1011, "Missing Dependencies Error"),
    UNKNOWN_ERROR(-1, "Unknown Error");

    public final int code;
    public final String defaultMessage;

    ErrorCode(int code, String defaultMessage) {
        this.code = code;
        this.defaultMessage = defaultMessage;
    }
}
