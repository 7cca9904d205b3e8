/*
 * Posted by scheduleFlush: it flushes pending transitions, then reports idleness.
 */
package unnamed;

final class QueueFlushTask implements Runnable {
    final PendingEventQueue owner;
    boolean scheduled;

    QueueFlushTask(PendingEventQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Cleared first, so a scheduleFlush during the flush posts a fresh run.
        this.scheduled = false;
        this.owner.flush();
        if (this.owner.isIdle()) {
            this.owner.listener.onIdle();
        }
    }
}
