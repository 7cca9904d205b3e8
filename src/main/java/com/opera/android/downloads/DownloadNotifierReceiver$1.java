/*
 * A task that, when run, walks the manager's download list and puts each download that failed with
 * a security-related error back in the queue, unblocking it first.
 */
package com.opera.android.downloads;

import java.util.Iterator;

import unnamed.Download;
import unnamed.DownloadError;
import unnamed.DownloadManager;

final class DownloadNotifierReceiver$1 implements Runnable {
    final DownloadManager manager;

    DownloadNotifierReceiver$1(DownloadManager downloadManager3) {
        this.manager = downloadManager3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadManager downloadManager3 = this.manager;
        Iterator<Download> it = downloadManager3.downloads.iterator();
        while (it.hasNext()) {
            Download next = it.next();
            DownloadError error = next.getError();
            // Downloads with no error, or with an error not flagged security-related, are left as
            // they are.
            if (error != null && error.securityRelated) {
                next.unblock();
                downloadManager3.moveToQueue(next, true);
            }
        }
    }
}
