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
    public static AdSpace fromValue(int position) {
        return position == TOP ? AdSpace.READER_MODE_TOP : AdSpace.READER_MODE_BOTTOM;
    }
}
