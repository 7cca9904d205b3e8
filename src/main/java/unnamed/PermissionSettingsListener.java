/*
 * The settings button dismisses the dialog and resolves the pending requests as denied. It then
 * passes the app-details settings action string to the host's clearPending.
 */
package unnamed;

import android.content.DialogInterface;

final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final PermissionManager manager;
    final PermissionRequest request;

    PermissionSettingsListener(PermissionManager manager, PermissionRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PermissionManager.denyRequests(manager, request.permission);
        manager.clearRequests("android.settings.APPLICATION_DETAILS_SETTINGS");
    }
}
