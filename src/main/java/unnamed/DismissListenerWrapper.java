/*
 * Dismiss listener that releases the controller's current dialog and posts dismiss handling for it
 * to the UI thread, then calls the dialog's earlier listener.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    final DialogController controller;
    final DialogInterface.OnDismissListener delegate;

    DismissListenerWrapper(DialogController controller, DialogInterface.OnDismissListener delegate) {
        this.controller = controller;
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only the first dismissal while a dialog is held does anything. A repeated call, or a
        // null interface, runs neither the cleanup nor the earlier listener.
        if (dialogInterface != null && this.controller.dialog != null) {
            CancelableDialog oldDialog = this.controller.dialog;
            this.controller.dialog = null;
            UiThreads.post(new DialogDismissRunnable(this, oldDialog));
            if (this.delegate != null) {
                this.delegate.onDismiss(dialogInterface);
            }
        }
    }
}
