package unnamed;

/**
 * Posted when the loading overlay becomes visible or hidden.
 */
public class LoadingVisibilityEvent {

    public final boolean visible;

    /**
     * true when the overlay is shown, false when it is hidden.
     */
    LoadingVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
