package unnamed;

/**
 * Immutable pair of the expanded and visible flags, and the int visibility levels.
 */
public final class VisibilityState {
    /**
     * Visibility levels of a view or item, kept in int fields by their users; 0 means not known yet.
     */
    public static final int HIDDEN = 1;
    public static final int VISIBLE = 2;
    public static final int FULLY_VISIBLE = 3;

    public final boolean expanded;
    public final boolean visible;

    VisibilityState(boolean expanded, boolean visible) {
        this.expanded = expanded;
        this.visible = visible;
    }
}
