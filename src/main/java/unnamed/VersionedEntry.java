package unnamed;

/**
 * An entry that a VersionedStore writes and reads: its revision and its data.
 */
public class VersionedEntry {
    public int revision;
    public byte[] data;

    /** Fills the entry with the revision and data read from the store. */
    static <E extends VersionedEntry> E create(E entry, int revision, byte[] data) {
        entry.revision = revision;
        entry.data = data;
        return entry;
    }
}
