/*
 * Base list of CachedResource entries with a current position, where -1 means no current entry. It
 * implements EntryList's read methods and pruning, and subclasses fill the entries and define
 * clear.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractEntryList<T extends CachedResource> implements EntryList {
    protected List<T> entries;
    protected int position;

    public AbstractEntryList(int position, List<T> entries) {
        this.position = position;
        this.entries = entries;
    }

    @Override
    public final int size() {
        return entries.size();
    }

    @Override
    public final CachedResource get(int index) {
        return this.entries.get(index);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    /**
     * Removes every invalid entry and lowers the position by the number of invalid entries at or
     * before it, including the current one. The result is whether the current entry itself was
     * invalid. Example: validity [yes, no, yes, no] at position 3 counts two, so the position
     * becomes 1 and two entries remain.
     */
    @Override
    public final boolean prune() {
        boolean hasPosition = this.position >= 0 && this.position < this.entries.size() && !((CachedResource) this.entries.get(this.position)).isValid();
        int removedBeforePosition = 0;
        for (int i = 0; i <= this.position; i++) {
            if (!((CachedResource) this.entries.get(i)).isValid()) {
                removedBeforePosition++;
            }
        }
        this.position -= removedBeforePosition;
        Iterator<T> it = this.entries.iterator();
        while (it.hasNext()) {
            if (!((CachedResource) it.next()).isValid()) {
                it.remove();
            }
        }
        return hasPosition;
    }
}
