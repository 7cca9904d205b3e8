package unnamed;

/**
 * Callback with no arguments for a single action.
 */
public interface ActionCallback2 {
    void onAction();
}
