package unnamed;

/**
 * State of one row of the media downloads list, which picks the row's action control:
 * 0 means "not computed yet" (fresh or recycled holder).
 */
public final class MediaRowState {
    public static final int NONE = 0;
    /** No download for the item yet: the download control is shown. */
    public static final int READY = 1;
    /** A download exists but does not run (paused or waiting): the empty circle; a tap starts it. */
    public static final int PROGRESS = 2;
    /** The download runs: the progress circle; a tap pauses it. */
    public static final int ACTIVE = 3;
    /** Downloaded: the remove control. */
    public static final int DONE = 4;
    /** Failed for good. */
    public static final int FAILED = 5;
    /** Failed, but can be tried again. */
    public static final int RETRY = 6;

    private MediaRowState() {
    }

    /** State of a row that shows the given download (null: none found for its item). */
    public static int stateOf(Download download) {
        if (download == null || download.removed) {
            return READY;
        }
        switch (download.getState()) {
            case COMPLETED:
                return DONE;
            case FAILED:
                return download.isResumable() ? RETRY : FAILED;
            case IN_PROGRESS:
                return ACTIVE;
            default:
                return PROGRESS;
        }
    }
}
