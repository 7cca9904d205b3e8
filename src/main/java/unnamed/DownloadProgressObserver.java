package unnamed;

/**
 * Follows the progress of downloads.
 */
public interface DownloadProgressObserver {
    void onStart();

    void onProgress(long totalSize, long timeLeft, boolean paused);

    boolean isPaused();
}
