/*
 * Continues unregistration after the unregister request. A queued or cancelled state just finishes
 * it, and an empty token completes it through onUnregisterSuccess. Any other token goes out in a
 * SignedRequest answered by SignedUnregisterCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

final class FbPushUnregisterCallback implements SignatureCallback {
	final PrivacyPolicy owner;

	FbPushUnregisterCallback(PrivacyPolicy owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String token) {
		PrivacyPolicy policy = owner;
		// Unlike the register path, readiness is not checked again before the signed step.
		if (policy.pendingStatus != RequestType.NONE || policy.pendingRequest) {
			owner.finishRequest(RequestType.UNREGISTER, false);
		} else {
			if (TextUtils.isEmpty(token)) {
				owner.onUnregisterSuccess();
				return;
			}

			RequestHandle2 queue = AppInitializer.getRequestQueue();
			SignedRequest request = new SignedRequest(owner, token, owner.getCookieManager());
			SignedUnregisterCallback callback = new SignedUnregisterCallback(owner);
			queue.setRequest(request.withCallback(callback));
		}
	}

	@Override
	public final void onFailure(String error) {
		Log.e("FBNot", "Unregister FB push failed: " + error);
		owner.finishRequest(RequestType.UNREGISTER, true);
	}
}
