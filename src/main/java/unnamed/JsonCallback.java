/*
 * Callback for JSON loads: onSuccess gets the parsed object, and onResult gets a flag and a reason
 * text. Both accept checks return false by default.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback {

    public abstract void onSuccess(HttpResponse response, JSONObject data) throws JSONException;

    public abstract void onResult(boolean errorOrEmpty, String reason);

    public boolean acceptsData(HttpResponse response) throws IOException {
        return false;
    }

    public boolean acceptsError(HttpResponse response) {
        return false;
    }
}
