package unnamed;

/**
 * Where a favorite's tile stands in the grid while it is shown, dragged or dropped
 * (FavoriteNode.position).
 */
public final class FavoriteItemState {
    public static final int NORMAL = 0;
    public static final int DEFAULT = NORMAL;
    public static final int HIGHLIGHTED = 1;
    public static final int DRAGGING = 2;
    public static final int DRAGGED = 3;
    public static final int DROP_TARGET = 4;
    public static final int DROPPED = 5;
    public static final int REMOVED = 6;
    public static final int DETACHED = 7;
    public static final int HIDDEN = 8;

    private FavoriteItemState() {
    }
}
