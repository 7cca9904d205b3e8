package unnamed;

/**
 * Counts one occurrence for the stats report, at the given time. Posted on the bus; the stats handler records it.
 */
public final class CounterEvent {
    public final long time;

    public CounterEvent(long time) {
        this.time = time;
    }
}
