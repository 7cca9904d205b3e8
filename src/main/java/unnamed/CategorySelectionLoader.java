/*
 * Migrates legacy comma-separated category preferences into the stored category table once.
 * CategoryLoader registers it only when the legacy list exists. On the next CategoryData it maps
 * the stored names onto server categories, builds the selected set and hands both to
 * CategoryLoader.updateCategories, then deletes all three legacy keys.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CategorySelectionLoader extends ValueListener {

    final CategoryLoader owner;

    CategorySelectionLoader(CategoryLoader owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * Linear search by exact name over the server categories; returns null when no category has
     * that name.
     */
    private static FeedType findCategory(CategoryData data, String name) {
        FeedType category;
        for (FeedType fromServer : data.categories) {
            if (fromServer.name.equals(name)) {
                category = fromServer;
                return category;
            }
        }
        category = null;
        return category;
    }

    /**
     * Returns null for a missing or empty preference, otherwise the comma-split names, e.g. a,b,c
     * gives [a, b, c].
     */
    private static List<String> readPrefList(String key) {
        String rawValue = AppContext.getPrefs(PrefName.NEWSFEED).getString(key, null);
        if (!TextUtils.isEmpty(rawValue)) {
            return Arrays.asList(rawValue.split(","));
        }
        return null;
    }

    private static Set<String> toSet(List<String> list) {
        return list != null ? new HashSet<>(list) : Collections.<String>emptySet();
    }

    @Override
    public final void applyValue(Object loaded) {
        CategoryData data = (CategoryData) loaded;
        List<String> catAll = readPrefList("news_feed_cat_all");
        if (catAll != null) {
            // Run only once
            Set<String> catSelected = toSet(readPrefList("news_feed_cat_selected"));
            List<String> catUnselected = readPrefList("news_feed_cat_unselected");

            // Keep the client order of the categories, but use server data to add/remove categories.
            List<FeedType> categories = new ArrayList<>(catAll.size());
            Set<FeedType> categoriesSelected = new HashSet<>(catSelected.size());

            // For example, legacy names [a, x, b] with server categories a and b yield the ordered
            // list [a, b].
            for (String name : catAll) {
                FeedType c = findCategory(data, name);
                if (c != null) {
                    categories.add(c);
                    if (catSelected.contains(name)) {
                        categoriesSelected.add(c);
                    }
                }
            }

            // Select enabled categories that the user has not unselected
            Set<String> pref_catUnselected = toSet(catUnselected);
            // A server category added after the legacy save is in neither legacy list, so when
            // enabled it ends up selected even though it is absent from categories.
            for (FeedType item : data.categories) {
                if (item.enabled && !pref_catUnselected.contains(item.name)) {
                    categoriesSelected.add(item);
                }
            }

            owner.updateCategories(categories, categoriesSelected);

            // Don't retry restore if we have done this once
            AppContext.getPrefs(PrefName.NEWSFEED).edit()
                    .remove("news_feed_cat_all")
                    .remove("news_feed_cat_selected")
                    .remove("news_feed_cat_unselected")
                    .apply();
        }
    }
}
