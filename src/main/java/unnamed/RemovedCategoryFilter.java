/*
 * One-time conversion on SuggestionsCache. When a stored list of removed category ids exists, all
 * other categories are saved as a USER choice, and the stored list is then cleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class RemovedCategoryFilter extends ValueListener {
    SuggestionsCache loader;

    RemovedCategoryFilter(SuggestionsCache loader) {
        super(loader);
        this.loader = loader;
    }

    static Set<String> getRemovedCategories() {
        return AppInitializer.getSettingsManager().getStringSet("discover_removed_category_list", true);
    }

    @Override
    public final void applyValue(Object value) {
        RawSuggestions suggestions = (RawSuggestions) value;
        Set<String> removedCategories = getRemovedCategories();
        // No stored setting means nothing to apply and nothing to clear.
        if (removedCategories == null) {
            return;
        }

        // An empty list makes no update but is still cleared below.
        if (!removedCategories.isEmpty()) {
            List<DiscoverCategory> list = new ArrayList<>();

            for (DiscoverCategory category : suggestions.categories) {
                if (!removedCategories.contains(category.categoryId)) {
                    list.add(category);
                }
            }

            loader.updateCategories(list, null, DataSource.USER);
        }

        // Cleared once handled, whether or not an update was made.
        AppInitializer.getSettingsManager().setStringSet("discover_removed_category_list", (Set) null);
    }
}
