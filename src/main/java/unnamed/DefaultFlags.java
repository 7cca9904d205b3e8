package unnamed;

/**
 * Int flags shared by several holders: the plain default and the image bit of item kinds, and the
 * modes the downloads screen opens in (as a ListItemHolder style).
 */
public final class DefaultFlags {
    /** No flag set. */
    public static final int DEFAULT_FLAGS = 0;
    /** Marks an item kind that shows an image. */
    public static final int FLAGS_IMAGE = 1;

    /** The downloads screen as it is. */
    public static final int NORMAL = 0;
    /** The downloads screen with its delete mode on. */
    public static final int DELETE_MODE = 1;
    /** The downloads screen with the low-storage sheet open. */
    public static final int STORAGE_WARNING = 2;

    private DefaultFlags() {
    }
}
