/*
 * Passes a clicked row's view id to the dialog's callback only while the fragment is attached and
 * not being removed, and dismisses the dialog when the callback returns true.
 */
package unnamed;

import android.view.View;

final class MenuDialogItemClickListener implements View.OnClickListener {

    final MenuDialogFragment dialog;

    MenuDialogItemClickListener(MenuDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!dialog.isDetached() && dialog.isAdded() && !dialog.isRemoving() &&
                dialog.callback.onItemClicked(v.getId())) {
            dialog.dismiss();
        }
    }
}
