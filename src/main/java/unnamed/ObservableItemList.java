package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A generic item list that notifies its {@link ListChangeObserver}s of changes.
 */
public class ObservableItemList<T extends StableIdItem> implements List<T> {

    /**
     * List of Items
     */
    protected List<T> items;

    /**
     * Keep track of ListChangeObservers and notify
     * changes to the list
     */
    private List<ListChangeObserver<T>> observers;

    public ObservableItemList() {
        this(new ArrayList<T>());
    }

    /**
     * Create a new ObservableItemList
     */
    public ObservableItemList(List<T> list) {
        // The list is used as given, not copied. Changes made to it directly, or through items,
        // notify no observer.
        this.items = list;
        this.observers = new ArrayList<>();
    }

    /**
     * Adds the ListChangeObserver to the observers
     *
     * @param cb The ListChangeObserver
     */
    public final void addObserver(ListChangeObserver<T> cb) {
        this.observers.add(cb);
    }

    /**
     * Clears the observers
     */
    public final void clearObservers() {
        this.observers.clear();
    }

    /**
     * Replaces the item at {@code first} with the given items and notifies the observers
     *
     * @param first The index of the item to replace
     * @param entries The items to insert
     */
    public final boolean insertItems(int first, Collection<? extends T> entries) {
        // first must be a valid index, or remove throws IndexOutOfBoundsException before anything
        // changes. Example: [a, b, c] with insertItems(1, [x, y]) gives [a, x, y, c] and
        // onRangeReplaced(1, [x, y]).
        Object old = items.remove(first);
        if (items.addAll(first, entries)) {
            for (ListChangeObserver<T> cb : observers) {
                cb.onRangeReplaced(first, entries);
            }
        } else if (old != null) {
            for (ListChangeObserver<T> cb : observers) {
                cb.onRemoved(first);
            }
        }
        return true;
    }

    /**
     * Replaces the item at the specific point and notifies the observers
     *
     * @param position The position to replace the item with
     * @param replacement The item to replace with
     */
    public final boolean replaceItem(int position, T replacement) {
        // position must be below size. Observers get only onReplaced, not a removal and an
        // insertion.
        items.remove(position);
        items.add(position, replacement);
        for (ListChangeObserver<T> cb : observers) {
            cb.onReplaced(position, replacement);
        }
        return true;
    }

    /**
     * Adds the item and notifies the observers
     *
     * @param entry The item to add to the list
     */
    public final boolean addItem(T entry) {
        if (items.add(entry)) {
            for (ListChangeObserver<T> cb : observers) {
                // This is the new item's index, computed after the add: with 4 items before,
                // observers get onInserted(4).
                cb.onInserted(size() - 1);
            }
        }
        return true;
    }

    /**
     * Gets the item of the specified index
     *
     * @param index The index of the item
     * @return The <code>Item</code> with the index, NULL if the index is over the range
     */
    public final T getItemAt(int index) {
        // Indices at or past size give null; a negative index still throws.
        return index >= items.size() ? null : items.get(index);
    }

    /**
     * Triggers all the observers to get notified
     */
    public final boolean notifyAllChanged() {
        for (ListChangeObserver<T> cb : observers) {
            cb.onDataSetChanged(items);
        }
        return true;
    }

    public final boolean notifyItemUpdated(T feedItem) {
        // Uses equals, so the first equal item is the one reported.
        if (items.indexOf(feedItem) < 0) {
            return false;
        }
        for (ListChangeObserver<T> cb : observers) {
            cb.onReplaced(items.indexOf(feedItem), feedItem);
        }
        return true;
    }

    public final ArrayList<T> getItemsList() {
        // The backing list must be an ArrayList, otherwise this cast throws ClassCastException.
        return (ArrayList<T>) items;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    @Override
    public void add(int location, T object) {
        items.add(location, object);
        for (ListChangeObserver<T> cb : observers) {
            cb.onInserted(location);
        }
    }

    @Override
    public boolean add(T object) {
        return addItem(object);
    }

    @Override
    public boolean addAll(int location, Collection<? extends T> collection) {
        if (items.addAll(location, collection)) {
            for (ListChangeObserver<T> cb : observers) {
                cb.onRangeInserted(location, collection);
                // The item just before the inserted range is also reported as replaced. Example:
                // inserting at 3 sends onRangeInserted(3, ...) then onReplaced(2, item at 2).
                if (location != 0) {
                    cb.onReplaced(location - 1, getItemAt(location - 1));
                }
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // The size before the add is where the appended range starts: 5 items plus 3 gives
        // onRangeInserted(5, ...).
        int oldSize = items.size();
        if (items.addAll(collection)) {
            for (ListChangeObserver<T> cb : observers) {
                cb.onRangeInserted(oldSize, collection);
            }
        }
        return true;
    }

    @Override
    public void clear() {
        int size = items.size();
        // Clearing an empty list notifies no one. Otherwise observers get the old size as a count,
        // not a position.
        if (size == 0) return;
        items.clear();
        for (ListChangeObserver<T> cb : observers) {
            cb.onRangeRemoved(size);
        }
    }

    @Override
    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        return items.equals(object);
    }

    /**
     * Same as {@link #getItemAt(int)}.
     * @return item at position pos
     */
    @Override
    public T get(int pos) {
        // Unlike List.get, an index past the end returns null.
        return getItemAt(pos);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int indexOf(Object object) {
        synchronized (items) {
            return items.indexOf(object);
        }
    }

    @Override
    public Iterator<T> iterator() {
        // Iterators and subList views write to the backing list directly, so changes made through
        // them notify no observer.
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        synchronized (items) {
            return items.lastIndexOf(object);
        }
    }

    @Override
    public ListIterator<T> listIterator() {
        synchronized (items) {
            return items.listIterator();
        }
    }

    @Override
    public ListIterator<T> listIterator(int location) {
        synchronized (items) {
            return items.listIterator(location);
        }
    }

    @Override
    public T remove(int location) {
        Object result;
        // Out-of-range locations return null with no notification, and removing a null element
        // notifies nobody either. As in addAll, the preceding item is also reported as replaced.
        if (location >= items.size() || location < 0) {
            result = null;
        } else {
            result = items.remove(location);
            if (result != null) {
                for (ListChangeObserver<T> cb : observers) {
                    cb.onRemoved(location);
                    if(location != 0) {
                        cb.onReplaced(location - 1, getItemAt(location - 1));
                    }
                }
            }
        }
        return (T)result;
    }

    @Override
    public boolean remove(Object object) {
        // The index is taken before removal, so observers get the position the element held.
        int index = items.indexOf(object);
        boolean removed = items.remove(object);
        if (index >= 0 && removed) {
            for (ListChangeObserver<T> cb : observers) {
                cb.onRemoved(index);
            }
        }
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean modified = items.removeAll(collection);
        if (modified) {
            for (ListChangeObserver<T> cb : observers) {
                // Any change, even a partial one, is reported as onCleared rather than as per-item
                // removals.
                cb.onCleared();
            }
        }
        return modified;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean modified = items.retainAll(collection);
        if (modified) {
            for (ListChangeObserver<T> cb : observers) {
                cb.onDataSetChanged(items);
            }
        }
        return modified;
    }

    @Override
    public T set(int location, T object) {
        T result = items.set(location, object);
        for (ListChangeObserver<T> cb : observers) {
            cb.onReplaced(location, object);
        }
        return result;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List<T> subList(int start, int end) {
        synchronized (items) {
            return items.subList(start, end);
        }
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @SuppressWarnings("SuspiciousToArrayCall")
    @Override
    public <T1> T1[] toArray(T1[] array) {
        return items.toArray(array);
    }

}
