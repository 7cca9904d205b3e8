package unnamed;

/**
 * How a favorite shows in the speed dial (FavoriteNode.viewType).
 */
public final class FavoriteItemType {
    public static final int DEFAULT = 0;
    /** Partner content added before the favorites finished loading. */
    public static final int INITIAL = 1;
    /** Partner content added after loading. */
    public static final int ADDED = 2;
    /** Partner content kept at the top. */
    public static final int PINNED = 3;
    /** In the visible speed dial row. */
    public static final int VISIBLE = 4;
    public static final int SECONDARY = 5;
    public static final int HIDDEN = 6;
    public static final int INTERNAL = 7;

    private FavoriteItemType() {
    }
}
