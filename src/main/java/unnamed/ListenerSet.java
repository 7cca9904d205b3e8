package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A list of listeners that may be changed while it is being iterated: a listener added during an
 * iteration is not visited by it, a removed one is no longer visited. Each listener is held once.
 */
public class ListenerSet<T> implements Iterable<T> {
    private final List<T> listeners = new ArrayList<>();
    private int iterationDepth;
    private boolean needsCompaction;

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
        if (listener == null) {
            return false;
        }
        int index = listeners.indexOf(listener);
        if (index == -1) {
            return false;
        }
        if (iterationDepth == 0) {
            listeners.remove(index);
        } else {
            // Iterators hold indices into the list, so the slot is only emptied until they finish.
            listeners.set(index, null);
            needsCompaction = true;
        }
        return true;
    }

    public void removeAll() {
        if (iterationDepth == 0) {
            listeners.clear();
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.set(i, null);
        }
        needsCompaction = true;
    }

    public boolean contains(T listener) {
        return listener != null && listeners.contains(listener);
    }

    public boolean isEmpty() {
        for (T listener : listeners) {
            if (listener != null) {
                return false;
            }
        }
        return true;
    }

    public int size() {
        int count = 0;
        for (T listener : listeners) {
            if (listener != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Iterator<T> iterator() {
        return new ListenerIterator();
    }

    private void endIteration() {
        iterationDepth--;
        if (iterationDepth == 0 && needsCompaction) {
            needsCompaction = false;
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) == null) {
                    listeners.remove(i);
                }
            }
        }
    }

    private final class ListenerIterator implements Iterator<T> {
        private final int end = listeners.size();
        private int index;
        private boolean done;

        ListenerIterator() {
            iterationDepth++;
        }

        @Override
        public boolean hasNext() {
            while (index < end && index < listeners.size() && listeners.get(index) == null) {
                index++;
            }
            if (index < end && index < listeners.size()) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return listeners.get(index++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void finish() {
            if (!done) {
                done = true;
                endIteration();
            }
        }
    }
}
