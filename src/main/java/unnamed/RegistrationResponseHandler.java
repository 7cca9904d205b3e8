/*
 * Turns a JSON reply into PushCallback2 calls. "success" true gives onSuccess; false posts a
 * RegistrationFailedEvent and passes "message" to onFailure. Transport errors go to
 * onNetworkError.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class RegistrationResponseHandler extends JsonReplyHandler {
	private final PushCallback2 callback;

	RegistrationResponseHandler(PushCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public final void onError(String error) {
		callback.onNetworkError(error);
	}

	@Override
	public final boolean handleResponse(JSONObject response) throws JSONException {
		if (response.getBoolean("success")) {
			callback.onSuccess();
		} else {
			EventBus.post(new RegistrationFailedEvent((byte) 0));
			callback.onFailure(response.getString("message"));
		}
		return true;
	}
}
