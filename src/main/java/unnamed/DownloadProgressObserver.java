package unnamed;

/**
 * Follows the progress of downloads.
 */
public interface DownloadProgressObserver {
    void onStart();

    void onProgress(long totalSize, long doneSize, boolean paused);

    boolean isPaused();
}
