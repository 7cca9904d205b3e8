/*
 * A dialog fragment that is also its own CancelableDialog. requestShow queues it on the context's
 * DialogQueue. Cancel and dismiss events are passed on to the listeners set through the interface
 * setters.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public abstract class ListenableDialogFragment extends ThemedDialogFragment implements CancelableDialog {
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;

    public final void requestShow(Context context) {
        DialogQueue queue = DialogQueueProvider.getDialogQueue(context);
        // The request returns this fragment from createDialog, and enqueue calls
        // PopupCoordinator.showNext.
        queue.enqueue(new DialogShowRequest(this, queue));
    }

    @Override
    public void cancel() {
        this.dialog.cancel();
    }

    @Override
    public final OnCancelListener getCancelListener() {
        return this.cancelListener;
    }

    @Override
    public final OnDismissListener getDismissListener() {
        return this.dismissListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (this.cancelListener != null) {
            // Listeners get this fragment as the DialogInterface, the same object createDialog
            // hands out, not the inner dialogInterface.
            this.cancelListener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(this);
        }
    }

    @Override
    public final void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public final void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
