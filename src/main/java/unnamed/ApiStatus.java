/*
 * Holds the numeric code and message from a response's status object. Instances are built only
 * through fromJson, because the constructor is private.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStatus {
    private ApiStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Throws if "code" is missing or is not an int. A missing "message" becomes an empty string.
     */
    public static ApiStatus fromJson(JSONObject json) throws JSONException {
        return new ApiStatus(json.getInt("code"), json.optString("message"));
    }

    public final int code;
    public final String message;
}
