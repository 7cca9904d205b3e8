package unnamed;

/**
 * Outcome of starting a download from the confirmation sheet.
 */
public final class ActionResult {
    /** The file was set up and the download goes on. */
    public static final int STARTED = 1;
    /** A file of that name exists: the user must say whether to replace it. */
    public static final int NEEDS_CONFIRMATION = 2;
    /** The file could not be created. */
    public static final int FAILED = 3;

    private ActionResult() {
    }
}
