/*
 * Ends the signed unregistration step. Success goes to onUnregisterSuccess, which sets fb_push_reg
 * to false. A refusal and a network error are both logged and passed to finishRequest with true.
 */
package unnamed;

import android.util.Log;

final class SignedUnregisterCallback implements PushCallback2 {
	final PrivacyPolicy owner;

	SignedUnregisterCallback(PrivacyPolicy owner) {
		this.owner = owner;
	}

	private void logFailure(String err) {
		Log.e("FBNot", "Unregister FB push (signed) failed: " + err);
		PrivacyPolicy context = owner;
		context.finishRequest(RequestType.UNREGISTER, true);
	}

	@Override
	public final void onSuccess() {
		owner.onUnregisterSuccess();
	}

	@Override
	public final void onFailure(String errMsg) {
		logFailure(errMsg);
	}

	@Override
	public final void onNetworkError(String errMsg) {
		logFailure(errMsg);
	}
}
