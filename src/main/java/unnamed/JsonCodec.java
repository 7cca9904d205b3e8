package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one kind of item into a JSON object and back.
 */
public interface JsonCodec<T> {
    T fromJson(JSONObject object) throws JSONException;

    JSONObject toJson(T item) throws JSONException;
}
