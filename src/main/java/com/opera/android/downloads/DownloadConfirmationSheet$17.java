/*
 * Throttled click listener that requests permission with the flags false, false, true. Unlike
 * DownloadConfirmationSheet$16, it runs no pre-step and always passes false in the second
 * position.
 */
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
        // The planned file already follows an edited name (DownloadPlanner.buildLocation).
        DownloadConfirmationSheet.requestPermission(this.sheet, false, false, true);
    }
}
