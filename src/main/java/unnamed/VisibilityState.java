package unnamed;

/**
 * Immutable pair of the expanded and visible flags.
 */
public final class VisibilityState {
    public final boolean expanded;
    public final boolean visible;

    VisibilityState(boolean expanded, boolean visible) {
        this.expanded = expanded;
        this.visible = visible;
    }
}
