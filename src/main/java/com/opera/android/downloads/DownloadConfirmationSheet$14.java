package com.opera.android.downloads;

import unnamed.AppContext;

public final class DownloadConfirmationSheet$14 implements Runnable {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$14(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppContext.getDownloadManager().startDownload(DownloadConfirmationSheet.getModel(this.sheet).pendingDownload);
    }
}
