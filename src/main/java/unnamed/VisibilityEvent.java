package unnamed;

/**
 * Posted when something is shown or hidden.
 */
public class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
