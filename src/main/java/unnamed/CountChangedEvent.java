package unnamed;

/**
 * A count that changed (open tabs, active or paused downloads, ...); the stats keep its session
 * peak in the slot given by index.
 */
public final class CountChangedEvent {
    public final int index;
    public final long value;

    public CountChangedEvent(int index, long value) {
        this.index = index;
        this.value = value;
    }
}
