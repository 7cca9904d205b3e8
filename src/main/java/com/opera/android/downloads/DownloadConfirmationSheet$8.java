/*
 * Dialog subclass that tells its sheet about every dismiss made through dismiss().
 */
package com.opera.android.downloads;

import android.content.Context;

import unnamed.OperaDialog;

final class DownloadConfirmationSheet$8 extends OperaDialog {
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$8(DownloadConfirmationSheet downloadConfirmationSheet, Context context) {
        super(context);
        this.sheet = downloadConfirmationSheet;
    }

    @Override // unnamed.OperaDialog, android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // onDialogDismissed runs before super.dismiss, while the dialog is still showing.
        this.sheet.onDialogDismissed();
        super.dismiss();
    }
}
