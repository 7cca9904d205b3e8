/*
 * Runnable that asks the app's download manager to delete the sheet model's related task. The
 * model is read from the sheet when the runnable runs, so it reflects the latest planner state at
 * that moment.
 */
package com.opera.android.downloads;

import unnamed.AppContext;

public final class DownloadConfirmationSheet$14 implements Runnable {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$14(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // "Replace": the earlier download of the same file leaves the list; its file is
        // overwritten when the new download is set up.
        AppContext.getDownloadManager().deleteDownload(DownloadConfirmationSheet.getModel(this.sheet).relatedTask);
    }
}
