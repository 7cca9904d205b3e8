/*
 * Handles both buttons of the overlay-permission dialog: the positive button clears pending
 * requests for the overlay settings action in the permission store, and any other button dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    final OverlayPermissionDialog owner;

    OverlayPermissionClickListener(OverlayPermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        if (n == DialogInterface.BUTTON_POSITIVE) {
            AppContext.getPermissionStore().clearRequests("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        } else {
            this.owner.dismiss();
        }
    }
}
