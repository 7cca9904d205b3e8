package unnamed;

/**
 * Receives notification that feedback value has changed
 */
public interface FeedbackListener {
    /**
     * Called after every counter change.
     */
    void onChanged();
}
