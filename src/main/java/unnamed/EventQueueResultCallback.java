/*
 * Handles each send outcome for a queue, either retrying the event or removing it.
 */
package unnamed;

final class EventQueueResultCallback implements ValueConsumer {
    private final EventQueue queue;


    EventQueueResultCallback(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void accept(Object o) {
        EventResult result = (EventResult) o;
        if (result != null) {
            // Failed sends are retried up to three attempts; otherwise the event is dropped.
            if (!result.value.booleanValue() && result.key.attempts < 3) {
                // Retries go out at once, with no delay, and saving stores the raised attempts
                // count. For example, if sends one, two and three fail, attempts reaches 3 and the
                // event is dropped.
                result.key.send(queue.cookieManager, queue.baseUrl, queue.originalPid, this,
                        queue.accessId, queue.actionUnit, queue.deliveryId);
                queue.saveEvents();
            } else {
                // remove matches by equals, which ignores attempts. Successful sends also land
                // here.
                if (queue.events.remove(result.key)) {
                    queue.saveEvents();
                }
                EventQueue.scheduleFlush(queue);
            }
        }
    }
}
