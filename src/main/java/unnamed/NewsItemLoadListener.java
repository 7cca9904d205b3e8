/*
 * Finishes a loadable item's load. Both outcomes clear the item's refreshing flag, then notify and
 * drop every pending observer.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

public final class NewsItemLoadListener implements ContentListener {
    final LoadableNewsItem item;

    public NewsItemLoadListener(LoadableNewsItem item) {
        this.item = item;
    }

    @Override
    public final void onCleared() {
        LoadableNewsItem.clearRefreshing(this.item);
        // Iterates over a copy so an observer may add or remove entries without a
        // ConcurrentModificationException.
        for (ItemObserver callback : new HashSet<>(this.item.pendingCallbacks)) {
            callback.onHide();
        }
        this.item.pendingCallbacks.clear();
    }

    @Override
    public final void onItemsLoaded(List<ContentItem> items) {
        LoadableNewsItem.clearRefreshing(this.item);
        // Items are stored before onShow runs, so observers already see them.
        this.item.items = items;
        for (ItemObserver callback : new HashSet<>(this.item.pendingCallbacks)) {
            callback.onShow();
        }
        this.item.pendingCallbacks.clear();
    }
}
