/*
 * Queue of pending dialog requests: pollNext takes the next one, and removeDialog drops one
 * particular request when it is dismissed.
 */
package unnamed;

public final class DialogQueue extends BaseQueue<DialogRequest2> {
    public DialogQueue(PopupCoordinator popupCoordinator) {
        super(popupCoordinator);
    }

    public final DialogRequest2 pollNext() {
        return this.queue.poll();
    }

    public final void removeDialog(DialogRequest2 dialog) {
        this.queue.remove(dialog);
    }
}
