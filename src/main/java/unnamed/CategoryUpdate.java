/*
 * One-shot listener on SuggestionsCache that writes a requested category order and enabled set to
 * CategoryStore. When the next RawSuggestions arrives, it compares the request with the stored
 * values and starts a save task on the store's executor for each part that differs. pending2
 * counts the tasks it started, and each call to run lowers the count; the cache is deactivated
 * when the count reaches zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CategoryUpdate extends ValueListener implements Runnable {
    final SuggestionsCache loader;
    private final List<DiscoverCategory> items;
    private int pending2;
    private final Set<DiscoverCategory> visibleItems;
    private final DataSource mode;

    CategoryUpdate(SuggestionsCache loader, List list,
                   Collection collection, DataSource mode) {
        super(loader);
        this.loader = loader;
        // The list is copied so later changes to the caller's list do not alter the request.
        // collection must be non-null because HashSet copies it.
        this.items = list != null ? new ArrayList<>(list) : null;
        this.visibleItems = new HashSet<>(collection);
        this.mode = mode;
    }

    @Override
    public final void applyValue(Object value) {
        RawSuggestions suggestions = (RawSuggestions) value;

        // Only the most recently requested update acts. An older update that finds a different
        // pendingUpdate returns without saving anything.
        if (loader.pendingUpdate != this) {
            return;
        } else {
            loader.pendingUpdate = null;
        }

        // Order is compared list to list, so [a, b] against [b, a] counts as a change and starts a
        // save.
        if (!suggestions.items.equals(items)) {
            pending2++;
            CategoryStore clientStore = loader.clientStore;
            List<DiscoverCategory> list = this.items;
            AsyncTaskHelper.executeOnExecutorSafely(
                    clientStore.executor, new SaveCategoryOrderTask(clientStore, list, this), new Void[0]);
        }

        // The sets count as equal when the sizes match and the stored set contains every requested
        // category. A change of source alone also triggers a save.
        if (suggestions.visibleItems.size() != visibleItems.size() ||
                !suggestions.visibleItems.containsAll(visibleItems) || mode != suggestions.mode) {
            pending2++;
            CategoryStore clientStore = loader.clientStore;
            Set<DiscoverCategory> list = this.visibleItems;
            DataSource dataSource = this.mode;
            AsyncTaskHelper.executeOnExecutorSafely(
                    clientStore.executor, new SaveEnabledCategoriesTask(clientStore, list, dataSource, this), new Void[0]);
        }
    }

    @Override
    public final void run() {
        UiThreads.init();
        // Each call balances one save started in applyValue. This object is passed to each save
        // task.
        pending2--;

        if (pending2 == 0) {
            loader.deactivate();
        }
    }
}
