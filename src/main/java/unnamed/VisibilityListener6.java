package unnamed;

/**
 * Receives popup visibility changes; false means the popup was hidden.
 */
interface VisibilityListener6 {
    void onVisibilityChanged(boolean visible);
}
