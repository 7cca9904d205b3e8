package unnamed;

/**
 * Callback for a running download.
 */
public abstract class TaskCallback implements DownloadSource {
    final Download task;

    /**
     * @param task A pending download to service
     */
    protected TaskCallback(Download task) {
        this.task = task;
    }

    /**
     * Reports the number of bytes received to the download.
     *
     * @param bytesReceived the number of bytes received
     */
    @Override
    public void onProgress(long bytesReceived) {
        task.onBytesReceived(bytesReceived);
    }

    /**
     * This method is called when the download request is completed.
     *
     * @param failure the failure details, or null if the download was successful
     */
    @Override
    public final void onFinished(DownloadFailure failure) {
        // The thread is cleared before any callback so a handler can start a new one.
        final DownloadThread thread = task.downloadThread;
        task.downloadThread = null;

        // Interrupted downloads are not reported
        if (failure != null && failure.failureCause == DownloadError.INTERRUPTED) {
            return;
        }

        if (failure == null) {
            onSuccess(thread);
        } else {
            // Retry is offered only for retryable errors while offline.
            onFinished(
                    failure.failureCause.restartable && !AppContext.getConnectionState().isConnected(),
                    failure,
                    thread
            );
        }
    }

    /**
     * Called when a download was successfully completed without errors.
     */
    public abstract void onSuccess(DownloadThread thread);

    /**
     * Called when a download finished with the associated failure, possibly retryable
     */
    public abstract void onFinished(boolean shouldRetry, DownloadFailure failure,
            DownloadThread thread);
}
