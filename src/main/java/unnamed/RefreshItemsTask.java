/*
 * Run by the task that refresh schedules. It appends up to capacity tabs from TabModel to the
 * loader's list and wraps each node as a LocalFavoriteItem. It then hands the first capacity
 * items, or an empty list, to notifyListener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Retrieves the favorite nodes and sends them to the loader's listener.
 */
final class RefreshItemsTask implements Runnable {
    private final FavoriteBarLoader loader;

    RefreshItemsTask(FavoriteBarLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        FavoriteBarLoader loader = this.loader;

        TabModel tabModel = TabModel.getInstance();
        List<FavoriteNode> tabs = tabModel.getTabs(loader.capacity);
        // Appends to the shared list; it relies on refresh having cleared it.
        loader.items.addAll(tabs);

        List<FavoriteNode> newsItems = loader.items;
        List<FavoriteBarItem> favorites = new ArrayList<>(newsItems.size());
        for (FavoriteNode item : newsItems) {
            LocalFavoriteItem localItem = new LocalFavoriteItem(item.getId(),
                    item.getTitle(), item.getUrl(), item.getDescription());
            favorites.add(localItem);
        }

        int capacity = loader.capacity;
        if (favorites.isEmpty()) {
            // Collections.emptyList is immutable, so the listener must not add to it.
            loader.notifyListener(Collections.<FavoriteBarItem>emptyList());
        } else {
            List<FavoriteBarItem> result = new ArrayList<>(capacity);
            // Example: capacity 5 with 8 favorites passes the first 5; with 3 it passes all 3. The
            // subList view is copied into a new list.
            List<FavoriteBarItem> subFavorites = favorites.subList(0, Math.min(capacity, favorites.size()));
            result.addAll(subFavorites);
            loader.notifyListener(result);
        }
    }
}
