package com.opera.android.downloads;

import android.view.View;

import unnamed.DownloadFileUtils;
import unnamed.ThrottledClickListener;

public final class DownloadConfirmationSheet$17 extends ThrottledClickListener {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$17(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // unnamed.ThrottledClickListener
    public final void onThrottledClick(View view) {
        if (DownloadConfirmationSheet.getModel(this.sheet).isNameChanged()) {
            DownloadConfirmationSheet.getModel(this.sheet).targetFile = DownloadFileUtils.resolve(DownloadConfirmationSheet.getModel(this.sheet).getFolder(), DownloadConfirmationSheet.getModel(this.sheet).getFileName()).getFile();
        }
        DownloadConfirmationSheet.requestPermission(this.sheet, false, false, true);
    }
}
