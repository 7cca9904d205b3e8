/*
 * Dialog button listener bound to one OperaDialog; a click on any button dismisses that dialog
 * through SettingsFragment.dismissDialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    private final OperaDialog dialog;

    DismissClickListener2(OperaDialog operaDialog) {
        this.dialog = operaDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.dismissDialog(this.dialog);
    }
}
