/*
 * Wraps a String array built from a JSON array, turning each element into its string form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonStringArray {
    public final String[] values;
    private JsonStringArray(String[] values) {
        this.values = values;
    }
    public static JsonStringArray fromJsonArray(JSONArray jsonArray) {
        // A null array, which optJSONArray returns for a missing key, gives an empty array rather
        // than null.
        if (jsonArray == null) {
            return new JsonStringArray(new String[0]);
        } else {
            List<String> items = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++)
                try {
                    // Numbers and nested objects become their toString text.
                    items.add(jsonArray.get(i).toString());
                } catch (JSONException ignored) {}
            return new JsonStringArray(items.toArray(new String[items.size()]));
        }
    }
}
