package unnamed;

import android.content.DialogInterface;

/**
 * Clears both references so dismissCurrent does nothing once the dialog is gone.
 */
final class ChoiceDismissListener implements DialogInterface.OnDismissListener {
    final ChoiceDialog outer;

    ChoiceDismissListener(ChoiceDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        outer.dialog = null;
        ChoiceDialog.current = null;
    }
}
