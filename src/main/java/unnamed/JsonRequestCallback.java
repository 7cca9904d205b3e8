package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a request's JSON reply, or its error, to a JsonReplyHandler.
 */
final class JsonRequestCallback {
    private final JsonReplyHandler handler;

    JsonRequestCallback(JsonReplyHandler handler) {
        this.handler = handler;
    }

    final void onReply(JSONObject reply) throws JSONException {
        if (!handler.handleResponse(reply)) {
            handler.onError("unhandled reply");
        }
    }

    final void onError(String error) {
        handler.onError(error);
    }
}
