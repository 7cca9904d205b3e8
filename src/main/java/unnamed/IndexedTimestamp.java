package unnamed;

/**
 * A stage of a web view page's load (a {@link TimestampKind}) and the milliseconds from the start
 * of the load until it was reached, posted on the EventBus.
 */
public final class IndexedTimestamp {
    public final int index;
    public final long millis;

    public IndexedTimestamp(int index, long millis) {
        this.index = index;
        this.millis = millis;
    }
}
