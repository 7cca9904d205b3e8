package unnamed;

/**
 * The key is the event and the value is whether the send succeeded.
 */
final class EventResult extends NamedValue4<AdEvent, Boolean> {
    final AdEvent key;
    final Boolean value;

    EventResult(AdEvent event, Boolean result) {
        super(event, result);
        this.key = event;
        this.value = result;
    }

}
