package com.opera.android.downloads;

import java.util.Iterator;

import unnamed.Download;
import unnamed.DownloadError;
import unnamed.DownloadManager3;

final class DownloadNotifierReceiver$1 implements Runnable {
    final DownloadManager3 manager;

    DownloadNotifierReceiver$1(DownloadManager3 downloadManager3) {
        this.manager = downloadManager3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadManager3 downloadManager3 = this.manager;
        Iterator<Download> it = downloadManager3.downloads.iterator();
        while (it.hasNext()) {
            Download next = it.next();
            DownloadError error = next.getError();
            if (error != null && error.securityRelated) {
                next.unblock();
                downloadManager3.moveToQueue(next, true);
            }
        }
    }
}
