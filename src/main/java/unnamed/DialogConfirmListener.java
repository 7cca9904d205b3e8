/*
 * Answers a confirmation dialog for the download sheet: every button closes the dialog, but only
 * the positive one passes the overwrite and Wi-Fi-only choices, captured when the listener was
 * created, to handleDownloadAction with true as its second argument.
 */
package unnamed;

import android.content.DialogInterface;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final DownloadConfirmationSheet sheet;
    private final boolean overwrite;
    private final boolean wifiOnly;

    private DialogConfirmListener(DownloadConfirmationSheet sheet, boolean overwrite,
            boolean wifiOnly) {
        this.sheet = sheet;
        this.overwrite = overwrite;
        this.wifiOnly = wifiOnly;
    }

    /**
     * The byte parameter is ignored and only selects this public constructor.
     */
    public DialogConfirmListener(DownloadConfirmationSheet sheet, boolean overwrite,
            boolean wifiOnly, byte unused) {
        this(sheet, overwrite, wifiOnly);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                DownloadConfirmationSheet.handleDownloadAction(sheet, true, overwrite, wifiOnly);
                break;
        }
    }
}
