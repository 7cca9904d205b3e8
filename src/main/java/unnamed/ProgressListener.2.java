package unnamed;

/**
 * Receives an integer progress value.
 */
public interface ProgressListener {
    void onProgress(int i);
}
