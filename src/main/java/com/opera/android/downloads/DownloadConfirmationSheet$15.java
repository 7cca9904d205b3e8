/*
 * Runnable that changes the sheet model's stored name so the new download does not collide with a
 * file already in the planned location.
 */
package com.opera.android.downloads;

import unnamed.DownloadFileUtils;
import unnamed.DownloadPlanner;

public final class DownloadConfirmationSheet$15 implements Runnable {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$15(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // "Keep both": the new download gets a free name next to the existing file.
        DownloadPlanner model = DownloadConfirmationSheet.getModel(this.sheet);
        // Only the name of the returned file is kept, so the planned location stays as it was and
        // only the file name changes.
        model.storedName = DownloadFileUtils.getUniqueFile(model.getLocation(), model.getFileName()).getName();
    }
}
