package unnamed;

/**
 * Tells the omnibar badge whether it is suppressed (visible set) or may show.
 */
public final class BadgeVisibilityEvent {
    public final boolean visible;

    public BadgeVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
