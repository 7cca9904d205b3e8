/*
 * Cancelling the rationale dialog (back or a tap outside) resolves every pending request for the
 * permission as denied.
 */
package unnamed;

import android.content.DialogInterface;

final class PermissionDialogCancelListener implements DialogInterface.OnCancelListener {
    final PermissionManager manager;
    final PermissionRequest request;

    PermissionDialogCancelListener(PermissionManager manager, PermissionRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PermissionManager.denyRequests(manager, request.permission);
    }
}
