/*
 * ArrayList-backed entry list that is built up with add, which returns the list so calls can be
 * chained. The no-argument constructor starts at position -1, meaning no current entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayEntryList extends AbstractEntryList<CachedResource> {
    public ArrayEntryList() {
        this(-1);
    }

    public ArrayEntryList(int position) {
        this(new ArrayList(), position);
    }

    public ArrayEntryList(List<CachedResource> entries, int position) {
        super(position, entries);
    }

    public final ArrayEntryList add(CachedResource entry) {
        this.entries.add(entry);
        return this;
    }

    /**
     * Keeps only the current entry and moves the position to 0. With zero or one entries nothing
     * changes.
     */
    @Override
    public final void clear() {
        if (this.entries.size() > 1) {
            CachedResource currentEntry = get(this.position);
            this.entries.clear();
            this.entries.add(currentEntry);
            this.position = 0;
        }
    }
}
