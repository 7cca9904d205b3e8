/*
 * Pairs an event with the Boolean outcome of its send, exposed as key and value.
 */
package unnamed;

final class EventResult extends ValuePair<AdEvent, Boolean> {
    final AdEvent key;
    final Boolean value;

    EventResult(AdEvent event, Boolean result) {
        super(event, result);
        this.key = event;
        this.value = result;
    }

}
