/*
 * Click listener that asks the app's download manager to open the related earlier download held by
 * the sheet's model, using the sheet's context.
 */
package unnamed;

import android.view.View;

import com.opera.android.downloads.DownloadConfirmationSheet;

final class ConfirmClickListener implements View.OnClickListener {
    private final DownloadConfirmationSheet sheet;

    ConfirmClickListener(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        AppContext.getDownloadManager().openDownload(sheet.model.relatedTask, sheet.getContext(), true);
    }
}
