package unnamed;

import java.util.Collection;

/**
 * An interface that gets called when an {@link ObservableItemList} changes.
 *
 * @param <T> The type of data this list holds.
 */
public interface ListChangeObserver<T> {


    /**
     * @param position The position of the items in the main list.
     * @param pageItems The page of items to insert.
     */
    void onRangeInserted(int position, Collection<? extends T> pageItems);

    /**
     * Sent by insertItems: the single item at offset was replaced by pageItems.
     */
    void onRangeReplaced(int offset, Collection<? extends T> pageItems);

    void onReplaced(int index, T item);

    void onInserted(int location);

    void onRemoved(int location);

    /**
     * count is the list size before clear(); the list is now empty.
     */
    void onRangeRemoved(int count);

    void onCleared();

    /**
     * Called when the whole list may have changed.
     *
     * @param items The current items of the list.
     */
    void onDataSetChanged(Collection<? extends T> items);

}
