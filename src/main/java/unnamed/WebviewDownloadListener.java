/*
 * Receives a DownloadThread's callbacks for one WebviewDownload and turns them into field updates,
 * status changes, change notifications and saves of the download list, using WebviewDownload's
 * static helpers. onSuccess sets REDIRECTED. onFinished sets STOPPED unless a restart was
 * requested.
 */
package unnamed;

import android.text.TextUtils;

final class WebviewDownloadListener extends TaskCallback {
    final WebviewDownload download;

    WebviewDownloadListener(WebviewDownload download) {
        super(download);
        this.download = download;
    }

    public final void onStarted() {
        download.started = true;
    }

    @Override
    public final void onSuccess(DownloadThread thread) {
        WebviewDownload.updateStatus(download, WebviewStatus.REDIRECTED, null, thread);
    }

    public final void onFileName(String fileName) {
        // Ignored once the download is cancelled. Otherwise the change is notified and saved even
        // when the name is unchanged or the folder is unknown.
        if (download.cancelled) {
            return;
        }

        ResourceUri file = download.file;
        String oldName = file.getName();

        if (!TextUtils.isEmpty(fileName) && !fileName.equals(oldName)) {
            // Renames only when a non-empty name differs from the current one. The name arrives
            // with the headers, before any byte is written, so the download is only pointed at a
            // free file of that name in the same folder.
            ResourceUri folder = file.getParentFile();
            if (folder != null) {
                // An empty file at the old name is removed, so switching names leaves no empty
                // file behind.
                if (file.exists() && file.length() == 0L) {
                    file.delete();
                }
                download.setFile(DownloadFileUtils.getUniqueFile(folder, fileName));
            }
        }

        WebviewDownload.notifyFileNameChanged(download);
        WebviewDownload.persistDownloads();
    }

    public final void onAttached(boolean first) {
        download.attach(first);
    }

    @Override
    public final void onFinished(boolean cancelled, DownloadFailure failure, DownloadThread thread) {
        // A cancel with restartOnFinish set clears the flag and replaces the thread with a new one
        // that reuses this listener, leaving the status as it is. Any other end sets STOPPED with
        // the failure.
        if (download.restartOnFinish && cancelled) {
            WebviewDownload.clearRestartOnFinish(download);
            download.downloadThread = new DownloadThread(this, download, false, null);
        } else {
            WebviewDownload.updateStatus(download, WebviewStatus.STOPPED, failure, thread);
        }
    }

    @Override
    public final void onContentLength(long size) {
        // Records the size, notifies listeners, marks the info as ready and saves.
        download.totalBytes = size;
        WebviewDownload.notifyLengthChanged(download);
        download.setInfoReady();
        WebviewDownload.persistDownloads();
    }

    public final void onMimeType(String mimeType) {
        // Saves only when the value changes; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(download.mimeType, mimeType)) {
            download.mimeType = mimeType;
            WebviewDownload.persistDownloads();
        }
    }

    @Override
    public final void setEtag(String etag) {
        // As with the mime type, only a changed etag triggers a save.
        if (!TextUtils.equals(download.etag, etag)) {
            download.etag = etag;
            WebviewDownload.persistDownloads();
        }
    }
}
