package unnamed;

/**
 * Pairs a Boolean send result with its event so the queue knows which entry the result belongs to.
 */
final class EventResultCallback implements Callback2 {
    private final AdEvent adEvent;
    private final Callback2 callback;


    EventResultCallback(AdEvent event, Callback2 callback) {
        this.adEvent = event;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        Boolean result = (Boolean) o;
        callback.accept(new EventResult(adEvent, result));
    }
}
