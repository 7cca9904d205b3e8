package unnamed;

/**
 * A handler from a hand-written subscriber table: delivers the event to its receiver under the
 * fixed index that the table gave it, so no reflection is needed.
 */
public class IndexedSubscriberMethod extends SubscriberMethod {
    private final int index;
    private final EventBus2 receiver;

    public IndexedSubscriberMethod(int index, EventBus2 receiver) {
        super(receiver, null);
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public void handleEvent(Object event) {
        if (!isValid()) {
            throw new IllegalStateException(toString() + " has been invalidated and can no longer handle events.");
        }
        receiver.dispatch(index, event);
    }

    @Override
    public String toString() {
        return "[IndexedSubscriberMethod " + index + " of " + receiver.getClass().getName() + "]";
    }

    @Override
    public int hashCode() {
        return 31 * index + System.identityHashCode(receiver);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedSubscriberMethod)) {
            return false;
        }
        IndexedSubscriberMethod other = (IndexedSubscriberMethod) obj;
        return index == other.index && receiver == other.receiver;
    }
}
