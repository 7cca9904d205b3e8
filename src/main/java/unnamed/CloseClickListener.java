/*
 * Click listener that calls openDownload on its confirmation sheet each time the bound view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class CloseClickListener implements View.OnClickListener {
    private final DownloadConfirmationSheet sheet;

    public CloseClickListener(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        sheet.openDownload();
    }
}
