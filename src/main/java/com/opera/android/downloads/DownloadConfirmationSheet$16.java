/*
 * Throttled click listener for a confirmation button. It runs an optional pre-step and then
 * requests permission with the two captured flags, always passing true in the middle position.
 */
package com.opera.android.downloads;

import android.view.View;

import unnamed.ThrottledClickListener;

final class DownloadConfirmationSheet$16 extends ThrottledClickListener {
    final boolean flag1;
    final boolean flag2;
    final DownloadConfirmationSheet sheet;
    final Runnable runnable;

    DownloadConfirmationSheet$16(DownloadConfirmationSheet downloadConfirmationSheet, Runnable runnable, boolean flag1, boolean flag2) {
        super();
        this.sheet = downloadConfirmationSheet;
        this.runnable = runnable;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override // unnamed.ThrottledClickListener
    public final void onThrottledClick(View view) {
        // The runnable may be null when the button needs no pre-step; it runs before the
        // permission request, so any model change it makes is in place first.
        if (this.runnable != null) {
            this.runnable.run();
        }
        DownloadConfirmationSheet.requestPermission(this.sheet, this.flag1, true, this.flag2);
    }
}
