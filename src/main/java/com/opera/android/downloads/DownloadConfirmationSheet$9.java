/*
 * Throttled click listener that commits the sheet's pending edit by calling commitEdit with true.
 * The clicked view is ignored, and no state is kept beyond the sheet.
 */
package com.opera.android.downloads;

import android.view.View;

import unnamed.ThrottledClickListener;

final class DownloadConfirmationSheet$9 extends ThrottledClickListener {
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$9(DownloadConfirmationSheet downloadConfirmationSheet) {
        super();
        this.sheet = downloadConfirmationSheet;
    }

    @Override // unnamed.ThrottledClickListener
    public final void onThrottledClick(View view) {
        DownloadConfirmationSheet.commitEdit(this.sheet, true);
    }
}
