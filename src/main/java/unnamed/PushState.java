package unnamed;

/** State of the start-up push exchange with the server (int states of PushContentScheduler). */
public final class PushState {
    /** No exchange has started. */
    public static final int IDLE = 0;
    /** The exchange is under way. */
    public static final int RUNNING = 1;
    /** The content was pulled. */
    public static final int SUCCEEDED = 2;
    /** The exchange failed. */
    public static final int FAILED = 3;
    /** The request could not be made. */
    public static final int REQUEST_FAIL = 4;

    private PushState() {
    }
}
