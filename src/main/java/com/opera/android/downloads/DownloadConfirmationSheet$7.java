/*
 * Completion callback that posts DownloadSheetEvent(true), removes the sheet's overlay target from
 * the download manager's cache entries, and then tells the sheet it has finished.
 */
package com.opera.android.downloads;

import unnamed.AppContext;
import unnamed.DownloadCache;
import unnamed.DownloadSheetEvent;
import unnamed.EventBus;
import unnamed.Finishable;
import unnamed.SpinnerCallbacks;
import unnamed.TaskState;

final class DownloadConfirmationSheet$7 implements Finishable {
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$7(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // unnamed.Finishable
    public final void onComplete() {
        EventBus.post(new DownloadSheetEvent(true));
        DownloadCache cache = AppContext.getDownloadManager().cache;
        SpinnerCallbacks spinnerCallbacks = this.sheet.overlayTarget;
        // The entry is removed before onSheetFinished, so the cache no longer holds the sheet's
        // callbacks by the time finishing runs.
        cache.entries.remove(spinnerCallbacks);
        this.sheet.onSheetFinished();
    }
}
