/*
 * A task that, when run, turns off the wifi-only limit on every download the manager holds.
 */
package com.opera.android.downloads;

import java.util.Iterator;

import unnamed.Download;
import unnamed.DownloadManager;

final class DownloadNotifierReceiver$2 implements Runnable {
    final DownloadManager manager;

    DownloadNotifierReceiver$2(DownloadManager downloadManager3) {
        this.manager = downloadManager3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Iterator<Download> it = this.manager.downloads.iterator();
        while (it.hasNext()) {
            Download next = it.next();
            // The setter is called only for downloads that have the limit, so downloads without it
            // are not touched.
            if (next.wifiOnly) {
                next.setWifiOnly(false);
            }
        }
    }
}
