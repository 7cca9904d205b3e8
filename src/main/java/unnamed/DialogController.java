/*
 * Shows one dialog at a time and tracks it until it is dismissed. showDialog wraps the dialog's
 * dismiss and cancel listeners so the controller's cleanup runs before the original listeners. It
 * then shows the dialog either as a fragment or as a plain Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogController {
    final DialogDismissHandler callback;
    CancelableDialog dialog;
    FragmentShower fragmentShower;

    DialogController(DialogDismissHandler callback, FragmentShower fragmentShower) {
        this.callback = callback;
        this.fragmentShower = fragmentShower;
    }

    final void showDialog(CancelableDialog dialog, DialogRequest2 queueEntry) {
        this.dialog = dialog;

        // Wrap the dialog's existing dismiss and cancel listeners so the controller's
        // cleanup runs as well as the original listeners.
        DialogInterface.OnDismissListener prevDismissListener = dialog.getDismissListener();
        if (prevDismissListener != null) {
            dialog.setOnDismissListener(null);
        }
        // On dismissal the wrapper clears the dialog field, and that is what makes isShowing false
        // again.
        dialog.setOnDismissListener(new DismissListenerWrapper(this, prevDismissListener));

        DialogInterface.OnCancelListener prevCancelListener = dialog.getCancelListener();
        if (prevCancelListener != null) {
            dialog.setOnCancelListener(null);
        }
        dialog.setOnCancelListener(new CancelListenerWrapper(this, queueEntry, prevCancelListener));

        // A dialog of neither type is never shown, yet isShowing stays true until its dismiss
        // listener fires.
        if (dialog instanceof ListenableDialogFragment) {
            fragmentShower.show2((ListenableDialogFragment) dialog, "ui-dialog-fragment");
            return;
        }
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).show();
        }
    }

    final boolean isShowing() {
        return this.dialog != null;
    }
}
