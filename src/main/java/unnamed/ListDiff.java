/*
 * Records which items were taken out of a list and where, so restore can put them back. Each index
 * is the position at the moment of removal, after any earlier removals, so restore has to work
 * backwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListDiff<T> implements Iterable<IndexedItem<T>> {
    private final List<T> source;
    public final List<IndexedItem<T>> removed;

    private ListDiff(List<IndexedItem<T>> removed, List<T> source) {
        this.source = source;
        this.removed = removed;
    }

    /**
     * This changes source itself. For [a,b,c,d] and items [b,d]: b is taken from 1, leaving
     * [a,c,d]; then d is taken from 2, leaving [a,c]. Items not found are skipped, and a duplicate
     * takes the next occurrence.
     */
    public static <T> ListDiff<T> diff(Collection<T> items, List<T> source) {
        List removed = new ArrayList();

        for (T item : items) {
            int index = source.indexOf(item);

            if (index >= 0) {
                source.remove(index);
                removed.add(new IndexedItem<>(item, index));
            }
        }

        return new ListDiff(removed, source);
    }

    /**
     * Walks backwards over the records before item: a record above item's index drops by one,
     * otherwise item's index rises by one. For earlier records [A@5, B@1] and item@3, B makes it
     * item@4, then A becomes A@4.
     */
    static void adjustIndices(ListIterator iterator, IndexedItem item) {
        while (iterator.hasPrevious()) {
            IndexedItem prev = (IndexedItem) iterator.previous();

            if (prev.index > item.index) {
                --prev.index;
            } else {
                ++item.index;
            }
        }
    }

    public final boolean isEmpty() {
        return this.removed.isEmpty();
    }

    public final boolean restore(List<T> list) {
        boolean revived = false;

        int size = this.removed.size();

        if (size > 0) {
            // Reverse order undoes the removals: d goes back at 2 into [a,c], then b at 1, giving
            // [a,b,c,d].
            for (int i = size - 1; i >= 0; --i) {
                IndexedItem<T> item = this.removed.get(i);
                list.add(item.index, item.value);
                if (item.value instanceof HistoryEntryRow) {
                    ((HistoryEntryRow) item.value).selected = false;
                }
            }

            revived = true;
        }
        return revived;
    }

    public final int size() {
        return this.removed.size();
    }

    public final Iterator<IndexedItem<T>> iterator() {
        return Collections.unmodifiableList(this.removed).iterator();
    }
}
