package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns the string maps of the ad logs into JSON text.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static String toJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
