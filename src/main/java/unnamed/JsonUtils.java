/*
 * Static JSON helper methods.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Returns null when the field is missing or JSON null; otherwise returns its string value.
     */
    public static String optString(JSONObject json, String name) throws JSONException {
        return json.isNull(name) ? null : json.getString(name);
    }
}
