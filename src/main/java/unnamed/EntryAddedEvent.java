package unnamed;

/**
 * Adds an entry to the current stats record. Posted on the bus; the stats handler records it.
 */
public final class EntryAddedEvent {
    public final long entry;

    public EntryAddedEvent(long entry) {
        this.entry = entry;
    }
}
