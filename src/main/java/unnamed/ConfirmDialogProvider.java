/*
 * Supplies a modal confirmation dialog for a file upload. When the dialog is created, this request
 * is taken out of FileUploadHook.pendingUploads. The positive button runs the stored onConfirm
 * callback, and either button dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmDialogProvider implements DialogRequest2 {
    final FileUploadHook owner;
    final Runnable onConfirm;

    public ConfirmDialogProvider(FileUploadHook owner, Runnable onConfirm) {
        this.owner = owner;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final CancelableDialog createDialog(Context context, Tab tab) {
            // Removal happens at creation, so the request leaves the pending list even if the user
            // later declines.
            FileUploadHook.pendingUploads.remove(this);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) onConfirm.run();
                    dialog.dismiss();
                }
            };

            // The dialog is built from the owner's tab web view context, not the context argument.
            // Touches outside do not cancel it, so a button must be chosen.
            OperaDialog dialog = new OperaDialog(owner.tab.getRawWebView().getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(R.string.file_upload_dialog_title);
            dialog.setMessage(R.string.file_upload_dialog_message);
            dialog.setPositiveButton(R.string.file_upload_dialog_upload, listener);
            dialog.setNegativeButton(R.string.manual_delete_agree, listener);

            return dialog;
    }
}
