/*
 * Holds a list of NamedCount entries; the public constructor stores the given raw list unchecked
 * and uncopied.
 */
package unnamed;

import java.util.List;

public class EntryList2 {
    public final List<NamedCount> entries;

    private EntryList2(List<NamedCount> entries) {
        this.entries = entries;
    }

    // The byte argument is ignored
    public EntryList2(List list, byte b) {
        this(list);
    }
}
