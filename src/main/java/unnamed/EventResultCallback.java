/*
 * Wraps the Boolean result of one send into an EventResult naming this event, so the queue's
 * callback knows which event finished.
 */
package unnamed;

final class EventResultCallback implements ValueConsumer {
    private final AdEvent adEvent;
    private final ValueConsumer callback;


    EventResultCallback(AdEvent event, ValueConsumer callback) {
        this.adEvent = event;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        Boolean result = (Boolean) o;
        callback.accept(new EventResult(adEvent, result));
    }
}
