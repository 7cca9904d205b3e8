/*
 * Cancel listener that DialogController installs on each dialog it shows. It first tells the
 * queued request it was dismissed, which makes a QueuedDialogRequest leave its DialogQueue, and
 * then forwards to the dialog's earlier listener, if there was one.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListenerWrapper implements DialogInterface.OnCancelListener {
    final DialogController controller;
    final DialogRequest2 queueEntry;
    final DialogInterface.OnCancelListener delegate;

    CancelListenerWrapper(DialogController controller, DialogRequest2 queueEntry, DialogInterface.OnCancelListener delegate) {
        this.controller = controller;
        this.queueEntry = queueEntry;
        this.delegate = delegate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.queueEntry.onDismissed();
        if (this.delegate != null) {
            this.delegate.onCancel(dialogInterface);
        }
    }
}
