package unnamed;

/**
 * Where an ad sits on a reader-mode page: above the article or below it, among the comments.
 */
public final class ReaderModePosition {
    public static final int TOP = 0;
    public static final int BOTTOM = 1;

    private ReaderModePosition() {
    }

    /** The ad space of a position; anything but TOP is the bottom space. */
    public static AdPlacement2 fromValue(int position) {
        return position == TOP ? AdPlacement2.READER_MODE_TOP : AdPlacement2.READER_MODE_BOTTOM;
    }
}
