/*
 * Runs after a delay and resends only the oldest queued event. The queue's result callback then
 * removes or retries that event and schedules the next flush.
 */
package unnamed;

final class EventQueueFlushTask implements Runnable {
    final EventQueue queue;


    EventQueueFlushTask(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        if (!queue.events.isEmpty()) {
            queue.events.get(0).send(queue.cookieManager, queue.baseUrl, queue.originalPid, queue.resultCallback,
                    queue.accessId, queue.actionUnit, queue.deliveryId);
        }
    }
}
