package unnamed;

/**
 * Listener for on-screen visibility transitions of one item.
 */
public interface VisibilityTransitionListener {
    /**
     * Visibility change callback.
     *
     * @param visible whether the item is visible on screen
     */
    void onVisibilityChanged(boolean visible);
}
