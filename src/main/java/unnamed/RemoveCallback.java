package unnamed;

/**
 * Told when a start page view has been taken off the start page.
 */
public interface RemoveCallback {
    void onRemoved();
}
