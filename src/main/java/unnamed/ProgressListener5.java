package unnamed;

/**
 * Receives progress between onStart and onStop.
 */
public interface ProgressListener5 {
    void onStart();

    void setProgress(float progress);

    void onStop();
}
