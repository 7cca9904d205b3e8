/*
 * Asks for the draw-over-apps permission with allow and decline buttons sharing one listener.
 * Dismissal reports to callback, which must be set beforehand since it is called without a null
 * check. When onResume finds the permission already granted, the dialog closes itself without
 * reporting.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class OverlayPermissionDialog extends ListenableDialogFragment {
    DialogShowRequest callback;
    private boolean suppressCallback;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        OverlayPermissionClickListener listener = new OverlayPermissionClickListener(this);
        OperaDialog dialog = new OperaDialog(getActivity());
        dialog.setTitle(R.string.permission_overlay_title);
        dialog.setMessage(R.string.permission_overlay_description);
        dialog.setPositiveButton(R.string.allow_button, listener);
        dialog.setNegativeButton(R.string.no_thanks_button, listener);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!suppressCallback) {
            this.callback.onDismissed();
        }

        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppContext.getPermissionStore();
        if (PermissionManager.canDrawOverlays()) {
            // Set before dismiss() so onDismiss skips the callback.
            suppressCallback = true;
            dismiss();
        }

    }
}
