/*
 * Pairs a list of parsed categories with a title, and parses category arrays from JSON.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryResponse {
    public final List<DiscoverCategory> categories;
    public final String title;
    public CategoryResponse(List<DiscoverCategory> categories, String str) {
        this.categories = categories;
        this.title = str;
    }
    /**
     * Parses a list of categories from json array,
     * skipping entries without a code or a name.
     */
    public static List<DiscoverCategory> parseCategories(JSONArray categoriesJson) throws JSONException {
        List<DiscoverCategory> result = new ArrayList<>(categoriesJson.length());
        DiscoverCategory category;
        for (int index = 0; index < categoriesJson.length(); index++) {
            // An element that is not an object throws a JSONException out of this method, and the
            // entries parsed so far are lost.
            JSONObject jsonObject = categoriesJson.getJSONObject(index);
            category = null;
            String code = jsonObject.optString("code",null);
            String name = jsonObject.optString("name",null);
            // Both keys must be present. For example, [{"code":"a","name":"A"},{"code":"b"}] gives
            // one category, because the second entry has no name.
            if (name != null && code != null) {
                category = new DiscoverCategory(code, name);
            }
            if (category != null) {
                result.add(category);
            }
        }
        // An empty array gives an empty list.
        return result;
    }
}
