/*
 * Keeps at most maxSize elements (at least 1) in insertion order: addLimited appends, then drops
 * the oldest entries from the front. snapshot returns a copy of the list, while iteration and
 * removeAll work on the backing list directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BoundedList<E> implements Iterable<E> {
    private final int maxSize;
    public ArrayList<E> items = new ArrayList<>();

    public BoundedList(int maxSize) {
        this.maxSize = Math.max(maxSize, 1);
    }

    public List<E> snapshot() {
        return new ArrayList<>(items);
    }

    public void ensureCapacity(int additional) {
        int limit = Math.min(additional, maxSize);
        items.ensureCapacity(limit);
    }

    public boolean addLimited(E entry) {
        boolean added = items.add(entry);
        if (items.size() > maxSize) {
            int current = items.size();
            // Example with maxSize 3: [a,b,c] plus d reaches size 4, so subList(0,1) is cleared,
            // leaving [b,c,d]. The backing array is also trimmed when the size had reached twice
            // the limit.
            items.subList(0, items.size() - maxSize).clear();
            if (current >= (maxSize << 1)) {
                items.trimToSize();
            }
        }
        return added;
    }

    public boolean removeAll(Collection<?> collection) {
        return items.removeAll(collection);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }
}
