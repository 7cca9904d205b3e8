/*
 * One-shot listener that merges push-provided category ids into the enabled categories when the
 * next RawSuggestions arrives. It acts only while the enabled set came from defaults or from
 * earlier push data, so a USER choice is left alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class PushCategoryUpdate extends ValueListener {
    final SuggestionsCache loader;

    PushCategoryUpdate(SuggestionsCache loader) {
        super(loader);
        this.loader = loader;
    }

    @Override
    public final void applyValue(Object value) {
        RawSuggestions suggestions = (RawSuggestions) value;
        // pendingPush is cleared first, so the settings observer can queue a new update for a
        // later change even when this one returns early.
        loader.pendingPush = null;
        Set<String> pushCategories = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getData()).categories;
        if (pushCategories == null) {
            return;
        }

        CategoryStore clientStore = loader.clientStore;
        DataSource source = CategoryStore.getEnabledCategoriesSource();

        switch (source) {
            case DEFAULT_VALUES:
            case PUSH_DATA:
                List<DiscoverCategory> list = new ArrayList<>();

                for (DiscoverCategory category : suggestions.categories) {
                    // Keeps the categories already enabled plus those the push set names, in the
                    // order of suggestions.categories. For example, enabled {sp} and push {ne}
                    // give [sp, ne] if that is their order there.
                    if (suggestions.visibleItems.contains(category) || pushCategories.contains(category.categoryId)) {
                        list.add(category);
                    }
                }

                loader.updateCategories(list, null, DataSource.PUSH_DATA);
                break;
        }

    }
}
