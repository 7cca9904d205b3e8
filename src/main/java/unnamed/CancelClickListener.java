/*
 * Click listener that tells its confirmation sheet to discard the download each time the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.opera.android.downloads.DownloadConfirmationSheet;

final class CancelClickListener implements View.OnClickListener {
    private final DownloadConfirmationSheet sheet;

    CancelClickListener(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        sheet.discardDownload();
    }
}
