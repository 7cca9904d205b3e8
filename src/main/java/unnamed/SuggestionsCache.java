/*
 * Observable source of RawSuggestions that also applies category changes. Each subscriber gets a
 * CategoryObserver, which loads the stored categories when the categories loader reports a state.
 * Changes are queued as one-shot listeners on this same source, and each acts on its next value.
 * updateCategories queues explicit choices, a change to the push settings queues a
 * PushCategoryUpdate, and a stored removed-category list queues a RemovedCategoryFilter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SuggestionsCache extends ObservableSource<RawSuggestions> {
    private static final String tag = SuggestionsCache.class.getSimpleName();
    final CategoryStore clientStore;
    final CategoriesLoader stateLoader;
    static final List<DiscoverCategory> defaultCategories;
    /**
     * Only the update held here applies. A newer updateCategories call replaces it, and the older
     * one then returns without saving.
     */
    CategoryUpdate pendingUpdate;
    PushCategoryUpdate pendingPush;
    private final RemovedCategoryFilter removedFilter = new RemovedCategoryFilter(this);

    static {
        // The built-in ids that CategoryLoadTask saves when no push set exists; their names are
        // empty.
        ArrayList<DiscoverCategory> list = new ArrayList<>(3);
        list.add(new DiscoverCategory("sp", ""));
        list.add(new DiscoverCategory("en", ""));
        list.add(new DiscoverCategory("ne", ""));
        defaultCategories = Collections.unmodifiableList(list);
    }

    public SuggestionsCache(CategoryStore clientStore, ConnectivityMonitor listener, CategoriesLoader stateLoader) {
        super(listener);
        this.clientStore = clientStore;
        this.stateLoader = stateLoader;

        RemovedCategoryFilter removedFilter = this.removedFilter;
        // The filter observes only if a removed-category list is stored when the cache is
        // constructed.
        if (RemovedCategoryFilter.getRemovedCategories() != null) {
            removedFilter.loader.observe(removedFilter);
        }

        DiscoverCategoriesSetting.getInstance().addObserver(new SettingsObserver() {
            @Override
            public final void onSettingsChanged(boolean changed) {
                // At most one push update waits at a time. Setting changes before it runs need no
                // new update, because it reads the settings when it applies.
                if (pendingPush == null && ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getSettings()).categories != null) {
                    pendingPush = new PushCategoryUpdate(SuggestionsCache.this);
                    observe(pendingPush);
                }
            }
        });
    }

    @Override
    public final Disposable subscribe(ValueListener2 listener) {
        // Each subscription is its own observer, with its own one-shot delivery.
        return new CategoryObserver(this, listener);
    }

    public final void updateCategories(Collection<DiscoverCategory> collection,
                                       List<DiscoverCategory> list, DataSource source) {
        pendingUpdate = new CategoryUpdate(this, list, collection, source);
        this.observe(this.pendingUpdate);
    }
}
