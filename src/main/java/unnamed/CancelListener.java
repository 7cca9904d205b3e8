/*
 * Reports cancelling a ChoiceDialog, for example by back press, to its listener as unconfirmed
 * with no selection.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final ChoiceDialog outer;

    CancelListener(ChoiceDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ChoiceDialog.notifyListener(outer, false, null);
    }
}
