package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the parsed JSON reply of a request, or the error that stopped it.
 */
abstract class JsonReplyHandler {
    /** The request failed before a reply could be parsed. */
    public abstract void onError(String error);

    /** Handles the parsed reply; returns whether it was handled. */
    public abstract boolean handleResponse(JSONObject response) throws JSONException;
}
