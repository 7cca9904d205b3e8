package unnamed;

/**
 * Callbacks from a transfer to its owner about progress, headers, redirects, pausing and
 * completion.
 */
public interface DownloadSource {
    void onBytesReceived(long bytes);

    void onFilename(String filename);

    void onFinished();

    void onHeader(String header);

    void onPausedChanged(boolean paused);

    void onRedirect(String url);

    void onResponse(DownloadFailure failure);

    void onTotalSize(long size);
}
