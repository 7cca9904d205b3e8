package unnamed;

/**
 * Posted when the bottom bar is shown or hidden.
 */
public class BottomBarVisibilityEvent {
    public final boolean visible;

    public BottomBarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
