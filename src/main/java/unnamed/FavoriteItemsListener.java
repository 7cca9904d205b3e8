package unnamed;

import java.util.List;

/** Listener for loaded Favorite Bar items. */
public interface FavoriteItemsListener {
    /**
     * Invoked when items are loaded.
     *
     * @param items Loaded items (may be empty list).
     * @see FavoriteBarItem
     */
    void onItemsLoaded(List<FavoriteBarItem> items);
}
