package unnamed;

/** Holds an entry and a count. */
public final class ParsedEntry {
    /**
     * A plain mutable holder; both fields start as 0 and null.
     */
    public int count;
    public UpdateResult entry;

    public ParsedEntry() {

    }
}
