package unnamed;

/**
 * Callback fired when a slide animation finishes, with the final visibility.
 */
interface VisibilityListener2 {
    void onVisibilityChanged(boolean visible);
}
