/*
 * Event-bus subscriber for one download sheet. It refreshes the file size when that sheet's own
 * download changes, marks the sheet cancelled when a sheet is shown, and copies a sheet event's
 * started flag into the auto-start flag.
 */
package unnamed;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class SheetEventHandler {
    final DownloadConfirmationSheet sheet;

    private SheetEventHandler(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    public SheetEventHandler(DownloadConfirmationSheet sheet, byte unused) {
        this(sheet);
    }

    @Subscribe
    public final void onTaskChanged(DownloadChangedEvent event) {
        // Events for any other download are ignored.
        if (!event.download.equals(DownloadConfirmationSheet.getModel(this.sheet).task)) {
            return;
        }

        DownloadConfirmationSheet.triggerFileSizeUpdate(this.sheet);
    }

    @Subscribe
    public final void onSheetShown(SheetShownEvent event) {
        DownloadConfirmationSheet.markCancelled(sheet);
    }

    @Subscribe
    public final void onDownloadEvent(DownloadSheetEvent event) {
        DownloadConfirmationSheet.setAutoStartFlag(sheet, event.started);
    }
}
