/*
 * Throttled click listener that launches a prepared intent through the sheet's state object,
 * marking the sheet as finished first.
 */
package com.opera.android.downloads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import unnamed.ThrottledClickListener;

public final class DownloadConfirmationSheet$2 extends ThrottledClickListener {
    final Intent intent;
    final DownloadConfirmationSheet sheet;

    public DownloadConfirmationSheet$2(DownloadConfirmationSheet downloadConfirmationSheet, Intent intent) {
        super();
        this.sheet = downloadConfirmationSheet;
        this.intent = intent;
    }

    @Override // unnamed.ThrottledClickListener
    public final void onThrottledClick(View view) {
        // The flag is set before the launch, so the sheet counts as finished even when no activity
        // handles the intent.
        this.sheet.finishedFlag = Boolean.TRUE;
        // An ActivityNotFoundException is swallowed, so a missing handler leaves the sheet marked
        // finished with nothing launched.
        try {
            this.sheet.sheetState.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
