/*
 * Turns one JSON object into a value of T, throwing JSONException when it cannot.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser<T> {
    T parse(JSONObject json) throws JSONException;
}
