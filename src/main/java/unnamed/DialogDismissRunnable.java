package unnamed;

/**
 * Tells the controller's handler that the given dialog was dismissed.
 */
final class DialogDismissRunnable implements Runnable {
    final DismissListenerWrapper owner;
    final CancelableDialog dialog;

    DialogDismissRunnable(DismissListenerWrapper owner, CancelableDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.owner.controller.callback.onDismissed(this.dialog);
    }
}
