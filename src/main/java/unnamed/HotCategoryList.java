package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The categories of a server list, each an object with "id", "name" and an optional
 * "enabled" (true when absent). Entries without an id or name are skipped.
 */
public final class HotCategoryList {
    public final List<HotCategory> items;

    private HotCategoryList(List<HotCategory> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public static HotCategoryList fromJsonArray(JSONArray array) throws JSONException {
        List<HotCategory> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            String id = json.optString("id");
            String name = json.optString("name");
            if (!id.isEmpty() && !name.isEmpty()) {
                items.add(new HotCategory(id, name, json.optBoolean("enabled", true)));
            }
        }
        return new HotCategoryList(items);
    }
}
