package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends this install's FCM token to the Facebook push server; the reply says whether it was taken.
 */
final class SendTokenRequest extends FacebookPushRequest {
    private JsonRequestCallback callback;

    SendTokenRequest(String deviceId, String token) {
        super(null, "/token", json("device_id", deviceId, "token", token), null);
    }

    final SendTokenRequest withCallback(JsonRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected final void onReply(JSONObject reply) throws JSONException {
        if (callback != null) {
            callback.onReply(reply);
        }
    }

    @Override
    protected final void onError(boolean retry, String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
