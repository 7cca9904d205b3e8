/*
 * Background task that reads the enabled categories from CategoryStore and hands a RawSuggestions
 * to its CategoryObserver. When nothing is stored, it first seeds the store, but only if the
 * stored source is not USER.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

final class CategoryLoadTask extends AsyncTask {
    final CategoryObserver owner;
    private CategorizedSuggestions state;

    CategoryLoadTask(CategoryObserver owner, CategorizedSuggestions state) {
        super();
        this.owner = owner;
        this.state = state;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        CategoryStore clientStore = owner.loader.clientStore;
        DataSource mode = CategoryStore.getEnabledCategoriesSource();
        Collection<DiscoverCategory> categories = clientStore.queryCategories(true, true, false);

        // Seeding runs only when the query is empty and the source is not USER, so an empty set
        // chosen by the user is kept.
        if (categories.isEmpty() && mode != DataSource.USER) {
            Set<String> pushCategories = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getData()).categories;

            // With no push-provided set, the three built-in defaults are saved. Otherwise the
            // state's categories whose ids the push set lists are saved, in state order.
            if (pushCategories == null) {
                clientStore.saveEnabledCategories(SuggestionsCache.defaultCategories, DataSource.DEFAULT_VALUES);
            } else {
                List<DiscoverCategory> list = new ArrayList<>();

                for (DiscoverCategory category : state.categories) {
                    if (pushCategories.contains(category.categoryId)) {
                        list.add(category);
                    }
                }

                clientStore.saveEnabledCategories(list, DataSource.PUSH_DATA);
            }

            // Queries again so that categories holds what was just saved.
            categories = clientStore.queryCategories(true, true, false);
        }

        // This list becomes RawSuggestions.items, and the enabled set becomes visibleItems.
        List<DiscoverCategory> categories2 = clientStore.queryCategories(true, false, true);
        return new RawSuggestions(state, categories2, categories, mode);
    }

    @Override
    protected final void onPostExecute(Object value) {
        RawSuggestions suggestions = (RawSuggestions) value;
        // AsyncTask runs this on the UI thread. deliver drops the result if the observer already
        // finished or was disposed.
        owner.deliver(suggestions);
    }
}
