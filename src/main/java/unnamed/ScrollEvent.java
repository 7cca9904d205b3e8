package unnamed;

/**
 * Posted when a compressed page scrolled vertically: whether it is now at the top, by how much it
 * moved (positive is down), whether the user moved it, and whether there is enough page below to
 * scroll the top bar away.
 */
public final class ScrollEvent {
    public final boolean atTop;
    public final int deltaY;
    public final boolean fromUser;
    public final boolean canHideTopBar;

    private ScrollEvent(boolean atTop, int deltaY, boolean fromUser, boolean canHideTopBar) {
        this.atTop = atTop;
        this.deltaY = deltaY;
        this.fromUser = fromUser;
        this.canHideTopBar = canHideTopBar;
    }

    public static ScrollEvent create(boolean atTop, int deltaY, boolean fromUser, boolean canHideTopBar) {
        return new ScrollEvent(atTop, deltaY, fromUser, canHideTopBar);
    }
}
