package unnamed;

/**
 * Snackbar callback.
 */
public interface SnackbarCallback {
    /**
     * Called when the action cta has been pressed.
     */
    void onAction();

    /**
     * Called when the snackbar is no longer visible and has been fully dismissed.
     */
    void onDismissed(int dismissMode);
}
