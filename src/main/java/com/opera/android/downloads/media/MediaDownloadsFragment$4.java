/*
 * Button listener for the error dialog from showConfirmDialog: either button dismisses the dialog,
 * and only the positive (retry) button runs the stored callback.
 */
package com.opera.android.downloads.media;

import android.content.DialogInterface;

final class MediaDownloadsFragment$4 implements DialogInterface.OnClickListener {
    final Runnable callback;

    MediaDownloadsFragment$4(Runnable runnable) {
        this.callback = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.callback.run();
        }
    }
}
