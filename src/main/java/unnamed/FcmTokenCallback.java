/*
 * Receives the server's verdict on the sent push token. On success it saves the token and its send
 * time, then either yields to a queued or cancelled request or continues with updateFcmToken. A
 * refusal also asks the push manager for a new token, and both failure kinds finish the
 * registration.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

final class FcmTokenCallback implements PushCallback2 {
	final PrivacyPolicy owner;
	final SharedPreferences preferences;

	FcmTokenCallback(PrivacyPolicy owner, SharedPreferences preferences) {
		this.owner = owner;
		this.preferences = preferences;
	}

	private void logFailure(String err) {
		Log.e("FBNot", "Send FCM token to FB failed: " + err);
		owner.finishRequest(RequestType.REGISTER, true);
	}

	@Override
	public final void onSuccess() {
		SharedPreferences.Editor editor = preferences.edit();
		PrivacyPolicy policy = owner;
		// The saved token lets a later registerPush skip the send step while the stored token
		// still matches the current one.
		editor.putString("fcm_token", policy.fcmToken)
				.putLong("fcm_token_time", System.currentTimeMillis()).apply();
		PrivacyPolicy context = owner;
		if (context.pendingStatus != RequestType.NONE
				|| context.pendingRequest) {
			owner.finishRequest(RequestType.REGISTER, false);
		} else {
			owner.updateFcmToken();
		}
	}

	@Override
	public final void onFailure(String err) {
		logFailure(err);
		AppInitializer.getPushManager().requestToken(PushChannel.FACEBOOK);
	}

	@Override
	public final void onNetworkError(String err) {
		logFailure(err);
	}
}
