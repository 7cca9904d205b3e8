package unnamed;

/**
 * Whether a download can be written to its planned folder.
 */
public final class WriteAccessResult {
    public static final int OK = 1;
    /** The folder is missing or read-only. */
    public static final int FOLDER_UNAVAILABLE = 2;
    /** Too little free space for the download's known size. */
    public static final int INSUFFICIENT_SPACE = 3;

    private WriteAccessResult() {
    }
}
