/*
 * Delayed task for UndoManager that clears the current bar item and then shows the next queued
 * one, if any is pending.
 */
package unnamed;

final class ShowNextRunnable implements Runnable {

    final UndoManager manager;

    ShowNextRunnable(UndoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.clearCurrent();
        if (manager.hasPending()) {
            manager.showNext();
        }
    }

}
