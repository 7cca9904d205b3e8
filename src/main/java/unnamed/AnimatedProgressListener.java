package unnamed;

/**
 * Receives progress values on a 0 to 10000 scale.
 */
public interface AnimatedProgressListener {
    /**
     * Called when the progress changes (from 0 to 10000)
     */
    public void onProgress(final int progress);
}
