package com.opera.android.downloads;

import unnamed.DownloadFileUtils;

public final class DownloadConfirmationSheet$15 implements Runnable {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$15(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DownloadConfirmationSheet.getModel(this.sheet).targetFile = DownloadFileUtils.resolve(DownloadConfirmationSheet.getModel(this.sheet).getFolder(), DownloadConfirmationSheet.getModel(this.sheet).getFileName()).getFile();
    }
}
