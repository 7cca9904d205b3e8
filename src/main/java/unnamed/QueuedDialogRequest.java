/*
 * Queue entry that wraps an existing dialog. createDialog returns that same object whatever the
 * context or tab, and a dismissal removes this entry from its queue.
 */
package unnamed;

import android.content.Context;

public final class QueuedDialogRequest implements DialogRequest2 {
    private final OperaDialog dialogFactory;
    private final DialogQueue queue;

    public QueuedDialogRequest(OperaDialog dialog, DialogQueue queue) {
        dialogFactory = dialog;
        this.queue = queue;
    }

    @Override
    public final CancelableDialog createDialog(Context context, Tab tab) {
        return dialogFactory;
    }

    @Override
    public final void onDismissed() {
        queue.removeDialog(this);
    }
}
