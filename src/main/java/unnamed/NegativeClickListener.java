/*
 * Handles the Cancel button of a multi-choice ChoiceDialog by reporting an unconfirmed result with
 * null indices to its listener.
 */
package unnamed;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialog outer;

    NegativeClickListener(ChoiceDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChoiceDialog.notifyListener(outer, false, null);
    }
}
