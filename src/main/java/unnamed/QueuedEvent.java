/*
 * One held event with its dispatch index, kept while the sink defers.
 */
package unnamed;

final class QueuedEvent {
    public final int methodId;
    public final Object event;

    QueuedEvent(int methodId, Object event) {
        this.methodId = methodId;
        this.event = event;
    }
}
