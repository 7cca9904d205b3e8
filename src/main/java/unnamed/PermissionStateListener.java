package unnamed;

/** Listens to the live state of a permission. */
public interface PermissionStateListener {
    /**
     * Called on every resolution, including an instant grant.
     */
    void onStateChanged(boolean granted);
}
