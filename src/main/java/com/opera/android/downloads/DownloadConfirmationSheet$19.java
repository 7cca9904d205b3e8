/*
 * Throttled click listener that marks the sheet as started and then saves the download name.
 */
package com.opera.android.downloads;

import android.view.View;

import unnamed.ThrottledClickListener;

public final class DownloadConfirmationSheet$19 extends ThrottledClickListener {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$19(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // unnamed.ThrottledClickListener
    public final void onThrottledClick(View view) {
        // The flag is set first, so startedFlag is already TRUE while saveDownloadName runs.
        this.sheet.startedFlag = Boolean.TRUE;
        DownloadConfirmationSheet.saveDownloadName(this.sheet);
    }
}
