/*
 * Ends the signed registration step. Success goes to onRegisterSuccess, which stores fb_push_reg.
 * A refusal and a network error are both logged and passed to finishRequest with true.
 */
package unnamed;

import android.util.Log;

final class SignedRegisterCallback implements PushCallback2 {
	final PrivacyPolicy owner;

	SignedRegisterCallback(PrivacyPolicy owner) {
		this.owner = owner;
	}

	private void logFailure(String err) {
		Log.e("FBNot", "Register FB push (signed) failed: " + err);
		PrivacyPolicy context = owner;
		context.finishRequest(RequestType.REGISTER, true);
	}

	@Override
	public final void onSuccess() {
		owner.onRegisterSuccess();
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
