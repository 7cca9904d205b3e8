/*
 * Runnable that posts a ListItemHolder wrapping the sheet model's task to the EventBus. The model
 * is read when the runnable runs, not when it is built.
 */
package com.opera.android.downloads;

import unnamed.EventBus;
import unnamed.ListItemHolder;

final class DownloadConfirmationSheet$13 implements Runnable {
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$13(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventBus.post(new ListItemHolder(DownloadConfirmationSheet.getModel(this.sheet).task));
    }
}
