package unnamed;

/**
 * The states of a web view download. They are saved shifted down by one, so values()[i] gives the
 * state saved as i.
 */
public final class WebviewStatus {
    public static final int IDLE = 1;
    public static final int ACTIVE = 2;
    public static final int PAUSED = 3;
    public static final int STOPPED = 4;
    public static final int CANCELLED = 5;
    public static final int FAILED = 6;
    /** The file has been fetched and saved. */
    public static final int REDIRECTED = 7;

    private static final int[] ALL = {IDLE, ACTIVE, PAUSED, STOPPED, CANCELLED, FAILED, REDIRECTED};

    private WebviewStatus() {
    }

    public static int[] values() {
        return ALL.clone();
    }

    /**
     * The download state shown for a web view status: running while active, done once saved,
     * failed when stopped by an error, cancelled or failed, and paused otherwise.
     */
    public static TaskState toMode(int status) {
        switch (status) {
            case ACTIVE:
                return TaskState.IN_PROGRESS;
            case REDIRECTED:
                return TaskState.COMPLETED;
            case STOPPED:
            case CANCELLED:
            case FAILED:
                return TaskState.FAILED;
            default:
                return TaskState.PAUSED;
        }
    }
}
