package unnamed;

/**
 * Callback interface for completion notification from MapGestureHandler.
 */
public interface CompletionCallback {
    /**
     * Called when scrolling has stopped or was aborted.
     */
    void onFinished();
}
