package unnamed;

/**
 * What changed on a favorite, as passed to FavoriteChangeListener.onFavoriteChanged. Names that
 * different listeners use for the same change share a value.
 */
public final class FavoriteEvents {
    /** Title or URL changed. */
    public static final int CONTENT_CHANGED = 0;
    public static final int TITLE_CHANGED = CONTENT_CHANGED;
    public static final int URL_CHANGED = CONTENT_CHANGED;
    /** The thumbnail was refreshed. */
    public static final int DATA_REFRESHED = 1;
    public static final int IMAGE_CHANGED = DATA_REFRESHED;
    public static final int RESET = 2;
    public static final int STATE_CHANGED = 3;
    /** Sent by a folder: a child was added, removed or moved. */
    public static final int CHILD_ADDED = 4;
    public static final int CHILD_REMOVED = 5;
    public static final int CHILDREN_MOVED = 6;
    public static final int CHILD_MOVED = CHILDREN_MOVED;
    public static final int REORDERED = CHILDREN_MOVED;
    public static final int ORDER_CHANGED = CHILDREN_MOVED;
    public static final int CHILDREN_CHANGED = 7;

    private FavoriteEvents() {
    }
}
