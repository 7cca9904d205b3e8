/*
 * Receives a DownloadThread's events for one ObmlDownload and copies connection, length, URL and
 * type details into it. On a failed transfer it decides what happens next: retry, switch to OBSP,
 * recheck the save URL, or fail.
 */
package unnamed;

final class ObmlDownloadCallbacks extends TaskCallback {
    private boolean redirected;
    final ObmlDownload download;


    private ObmlDownloadCallbacks(ObmlDownload download) {
        super(download);
        this.download = download;
    }

    ObmlDownloadCallbacks(ObmlDownload download, byte marker) {
        this(download);
    }

    public final void onHeader(String contentLength) {
    }

    public final void onConnected() {
        this.download.connected = true;
    }

    /**
     * Starting again from zero when bytes were saved counts as a redirect, so the save URL is
     * checked again and OBSP fallback is disabled.
     */
    @Override
    public final void onDownloadReset() {
        if (this.download.downloadedBytes != 0) {
            this.download.hasCheckedSaveUrl = false;
            this.download.saveError = null;
            this.redirected = true;
        }

        super.onDownloadReset();
    }

    @Override
    public final void onSuccess(DownloadThread threadInfo) {
        this.download.onStateChanged(TaskState.COMPLETED, null, threadInfo);
    }

    @Override
    public final void setResumable(boolean resumed) {
        this.download.resumable = resumed;
    }

    @Override
    public final void onFinished(boolean alreadyChecked, DownloadFailure failure, DownloadThread threadInfo) {
        // Only a failure passed with alreadyChecked gets fallbacks; any other failure fails the
        // download directly. Each failure takes one step, in order. First comes the single retry
        // while retryAllowed holds. Next comes OBSP, if bit 1 of flags asks for it and no redirect
        // happened. Then the download fails if the save URL was already rechecked; otherwise a
        // recheck starts, keeping this failure in saveError.
        if (alreadyChecked) {
            if (this.download.retryAllowed) {
                this.download.retryAllowed = false;
                // When the save URL is known and no recheck is pending, startRequest goes straight
                // to a new transfer.
                this.download.startRequest();
            } else if (!this.redirected && !this.download.useObsp && ((this.download.flags & 1) != 0)) {
                this.download.useObsp = true;
                this.download.startRequest();
            } else if (this.download.hasCheckedSaveUrl) {
                // When no failure is given, the cause defaults to RESTART_NOT_SUPPORTED.
                DownloadFailure msg = DownloadFailure.of(failure != null ? failure.failureCause : DownloadError.RESTART_NOT_SUPPORTED, new StringBuilder("Has already checked save URL: ").append(failure != null ? failure.failureMessage : null).toString());
                this.download.onStateChanged(TaskState.FAILED, msg, threadInfo);
            } else {
                this.download.saveChecked = true;
                this.download.saveError = failure;
                this.download.startRequest();
            }
        } else {
            this.download.onStateChanged(TaskState.FAILED, failure, threadInfo);
        }

    }

    @Override
    public final void onContentLength(long totalBytes) {
        this.download.totalBytes = totalBytes;
        this.download.notifyChanged(DownloadChangeMode.second);
        this.download.setInfoReady();
    }

    @Override
    public final void onUrlKey(String finalUrl) {
        this.download.finalUrl = finalUrl;
    }

    public final void setMimeType(String mimeType) {
        this.download.mimeType = mimeType;
    }

}
