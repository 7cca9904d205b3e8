/*
 * Holds an error code and message read from a JSON object by the shared PARSER, and its fields
 * cannot change after construction.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiError {
    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static final JsonParser<ApiError> PARSER = new JsonParser<ApiError>() {
        @Override
        public ApiError parse(JSONObject json) throws JSONException {
            // getInt throws JSONException when "code" is missing or not numeric, while optString
            // gives an empty message when "message" is absent.
            int code = json.getInt("code");
            String message = json.optString("message");
            return new ApiError(code, message);
        }
    };

    @Override
    public final String toString() {
        return "code:" + code + ", message" + message;
    }
}
