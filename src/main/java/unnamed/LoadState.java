package unnamed;

/**
 * Outcome of one of the two loads a {@link ResultLoader} waits for: not finished yet, succeeded
 * or failed.
 */
public final class LoadState {
    private LoadState() {
    }

    public static final int NONE = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
}
