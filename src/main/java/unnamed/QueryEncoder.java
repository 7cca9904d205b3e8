package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Encodes the parameters of an ad request as the JSON object of its body; lists become arrays and
 * a null value stays null.
 */
final class QueryEncoder {
    String encode(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                json.put(entry.getKey(), value == null ? JSONObject.NULL : JSONObject.wrap(value));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
