package unnamed;

/**
 * Why a snackbar went away: its time ran out, its action or close button was clicked, or it was
 * cancelled (replaced or removed). values() returns a copy.
 */
public final class SnackbarDismissReason {
    protected SnackbarDismissReason() {
    }

    public static final int TIMEOUT = 1;
    public static final int ACTION_CLICKED = 2;
    public static final int CLOSE_CLICKED = 3;
    public static final int CANCELLED = 4;

    private static final int[] VALUES = {TIMEOUT, ACTION_CLICKED, CLOSE_CLICKED, CANCELLED};

    public static int[] values() {
        return VALUES.clone();
    }
}
