/*
 * Two-way mapping between an object of type T and a JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

interface JsonConverter<T> {
    T fromJson(JSONObject json) throws JSONException;

    JSONObject toJson(T t) throws JSONException;
}
