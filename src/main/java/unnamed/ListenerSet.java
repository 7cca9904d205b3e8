package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A list of listeners that may be changed while it is being iterated: an iteration goes over the
 * listeners there were when it began, skipping those removed since. Each listener is held once.
 */
public class ListenerSet<T> implements Iterable<T> {
    private final List<T> listeners = new ArrayList<>();

    /** Adds the listener; returns false if it is null or already there. */
    public boolean add(T listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        listeners.add(listener);
        return true;
    }

    /** Removes the listener; returns false if it was not there. */
    public boolean remove(T listener) {
        return listener != null && listeners.remove(listener);
    }

    public boolean addListener(T listener) {
        return add(listener);
    }

    public boolean removeListener(T listener) {
        return remove(listener);
    }

    public void removeAll() {
        listeners.clear();
    }

    public boolean contains(T listener) {
        return listener != null && listeners.contains(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public int size() {
        return listeners.size();
    }

    @Override
    public Iterator<T> iterator() {
        final List<T> snapshot = new ArrayList<>(listeners);
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                while (index < snapshot.size() && !listeners.contains(snapshot.get(index))) {
                    index++;
                }
                return index < snapshot.size();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return snapshot.get(index++);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
