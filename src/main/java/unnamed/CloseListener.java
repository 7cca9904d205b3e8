package unnamed;

/**
 * Told once a sheet has fully closed.
 */
public interface CloseListener {

    /**
     * Called when view is closed
     */
    void onClose();
}
