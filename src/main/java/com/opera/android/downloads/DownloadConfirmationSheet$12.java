/*
 * Click listener that opens the sheet's options menu for the view captured at construction. The
 * view passed to onClick is ignored.
 */
package com.opera.android.downloads;

import android.view.View;

public final class DownloadConfirmationSheet$12 implements View.OnClickListener {
    final DownloadConfirmationSheet sheet;
    final View view;

    public DownloadConfirmationSheet$12(DownloadConfirmationSheet downloadConfirmationSheet, View view) {
        this.sheet = downloadConfirmationSheet;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.sheet.showOptionsMenu(this.view);
    }
}
