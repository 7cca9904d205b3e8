package unnamed;

/**
 * Marks the stats record under the key as updated. Posted on the bus; the stats handler records it.
 */
public final class EntryUpdateEvent {
    public final String key;

    public EntryUpdateEvent(String key) {
        this.key = key;
    }
}
