/*
 * Permission callback that clears the sheet's dimmer on every outcome. Only when permission is
 * granted does it continue into handleDownloadAction with the three flags captured at request
 * time.
 */
package com.opera.android.downloads;

import unnamed.PermissionCallback;

final class DownloadConfirmationSheet$6 implements PermissionCallback {
    final boolean flag1;
    final boolean flag2;
    final boolean flag3;
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$6(DownloadConfirmationSheet downloadConfirmationSheet, boolean flag1, boolean flag2, boolean flag3) {
        this.sheet = downloadConfirmationSheet;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }

    @Override // unnamed.PermissionCallback
    public final void onDismiss() {
        // A dismissal counts as no answer: the dimmer goes, but no download action runs.
        this.sheet.unregisterDimmer();
    }

    @Override // unnamed.PermissionCallback
    public final void onResult(boolean granted) {
        // The dimmer is cleared before the action runs, so the sheet is never left dimmed after a
        // result, whether granted or denied.
        this.sheet.unregisterDimmer();
        if (granted) {
            DownloadConfirmationSheet.handleDownloadAction(this.sheet, this.flag1, this.flag2, this.flag3);
        }
    }
}
