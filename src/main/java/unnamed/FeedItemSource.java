package unnamed;

import java.util.Iterator;
import java.util.List;

/** A list of {@link FeedItem}s that can be searched by item id */
public abstract class FeedItemSource extends ObservableItemList<FeedItem> {

    public FeedItemSource() {
        super();
    }

    public FeedItemSource(List<FeedItem> initDataSource) {
        super(initDataSource);
    }

    public abstract void applyUpdate(FeedItem<PageInfo2> pageUpdate, DataCallback netCallback);

    public abstract void refresh(DataCallback cb);

    public void onLoadRequested(DataCallback cb) {
        // Fails at once with code -3 and null. Subclasses that can load more must override this.
        cb.onError(-3, null);
    }

    /**
     * A helper method to find an matched item in this list by {@code itemId}.
     * @param itemId id of the item
     * @return first {@link FeedItem} identified with itemId, null if not contained
     */
    public final FeedItem<?> findByName(String itemId) {
        // itemId must be non-null. The backing list must be an ArrayList, because getItemsList
        // casts it.
        for (FeedItem<?> item : getItemsList()) {
            if (itemId.equals(item.id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Determines whether this list has an item whose view type has the 0x1000 bit set.
     * @return {@code false} if list is empty or no such item found
     */
    public final boolean hasFlaggedItem() {
        if (!isEmpty()) {
            @SuppressWarnings("unchecked") Iterator<FeedItem> iterator = iterator();
            while (iterator.hasNext()) {
                // Example: view type 0x1003 has the bit set and gives true; 0x2000 does not.
                if ((iterator.next().getViewType() & 0x1000) == 0x1000) {
                    return true;
                }
            }
        }
        return false;
    }
}
