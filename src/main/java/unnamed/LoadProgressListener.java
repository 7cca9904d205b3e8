package unnamed;

/**
 * Receives an integer progress value (the load progress of a page).
 */
public interface LoadProgressListener {
    void onProgress(int i);
}
