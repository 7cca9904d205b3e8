package unnamed;

/**
 * Posted as a web page scrolls, for the bars that hide and show with it: whether the scroll went
 * back up near the top, the scrolled distance (positive downwards), whether it was the user's
 * own scroll, and whether it is one the bars follow.
 */
public final class PooledToggleEvent {
    public final boolean enabled;
    public final int count;
    public final boolean userScroll;
    public final boolean scrollable;

    private PooledToggleEvent(boolean enabled, int count, boolean userScroll, boolean scrollable) {
        this.enabled = enabled;
        this.count = count;
        this.userScroll = userScroll;
        this.scrollable = scrollable;
    }

    public static PooledToggleEvent obtain(boolean enabled, int count, boolean userScroll, boolean scrollable) {
        return new PooledToggleEvent(enabled, count, userScroll, scrollable);
    }
}
