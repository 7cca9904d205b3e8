/*
 * Throttled click listener that switches the sheet into Tier.QUEUED mode through setSheetMode.
 * There is no permission request on this path, and the clicked view is ignored.
 */
package com.opera.android.downloads;

import android.view.View;

import unnamed.ThrottledClickListener;
import unnamed.Tier;

public final class DownloadConfirmationSheet$18 extends ThrottledClickListener {
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$18(DownloadConfirmationSheet downloadConfirmationSheet) {
        this.sheet = downloadConfirmationSheet;
    }

    @Override // unnamed.ThrottledClickListener
    public final void onThrottledClick(View view) {
        this.sheet.setSheetMode(Tier.QUEUED);
    }
}
