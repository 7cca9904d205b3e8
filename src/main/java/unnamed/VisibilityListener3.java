package unnamed;

/**
 * Receives whether the view is now visible.
 */
public interface VisibilityListener3 {
    void onVisibilityChanged(boolean visible);
}
