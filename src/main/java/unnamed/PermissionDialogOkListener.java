/*
 * OK in the rationale dialog dismisses it and asks the host for the permission with the request's
 * shared code. The queued requests stay pending until resolveRequests is called.
 */
package unnamed;

import android.content.DialogInterface;

final class PermissionDialogOkListener implements DialogInterface.OnClickListener {
    final PermissionManager manager;
    final PermissionRequest request;

    PermissionDialogOkListener(PermissionManager manager, PermissionRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PermissionManager.requestFromHost(manager, request.permission, request.requestCode);
    }
}
