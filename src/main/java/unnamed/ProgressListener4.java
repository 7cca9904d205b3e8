package unnamed;

/**
 * Callback for progress updates and completion.
 */
public interface ProgressListener4 {
    void onComplete();

    void onProgress(int i);
}
