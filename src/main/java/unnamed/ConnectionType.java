package unnamed;

/**
 * Error codes that a network request hands to its callback (onError, consumeRetry, onUpdate).
 * The request code reports some of them under other names: a request that could not connect is
 * CONNECTION_FAILED, UNREACHABLE or OFFLINE, all the same NETWORK_ERROR; one that got no usable
 * response is NO_RESPONSE or OTHER, the same IO_ERROR.
 */
public final class ConnectionType {
    public static final int TIMEOUT = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int IO_ERROR = 3;
    /** The request was given up before it finished. */
    public static final int ABORTED = 4;

    public static final int CONNECTION_FAILED = NETWORK_ERROR;
    public static final int UNREACHABLE = NETWORK_ERROR;
    public static final int OFFLINE = NETWORK_ERROR;
    public static final int NO_RESPONSE = IO_ERROR;
    public static final int OTHER = IO_ERROR;

    private ConnectionType() {
    }
}
