package unnamed;

/**
 * Receiver of indexed bus events: a subscriber table hands out {@link IndexedSubscriberMethod}s that
 * carry a fixed index, and the bus delivers each event back here with that index.
 */
public interface EventBus2 {
    void dispatch(int methodId, Object event);
}
