/*
 * Continues registration after the register request. A cancelled, superseded or no-longer-ready
 * state finishes it without sending anything, and an empty token completes it. Any other token is
 * sent back in a SignedRequest answered by SignedRegisterCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

final class FbPushRegisterCallback implements SignatureCallback {
	final PrivacyPolicy owner;

	FbPushRegisterCallback(PrivacyPolicy owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String token) {
		// A request queued meanwhile, or a cancelPendingRequest call, ends this attempt here;
		// finishRequest then starts the queued one.
		if (owner.pendingStatus != RequestType.NONE
				|| owner.pendingRequest) {
			owner.finishRequest(RequestType.REGISTER, false);
			return;
		}

		if (!owner.isReady()) {
			owner.finishRequest(RequestType.REGISTER, false);
			return;
		}

		if (TextUtils.isEmpty(token)) {
			owner.onRegisterSuccess();
			return;
		}

		RequestHandle2 queue = AppInitializer.getRequestQueue();
		SignedRequest request = new SignedRequest(owner, token, owner.getCookieManager());
		SignedRegisterCallback callback = new SignedRegisterCallback(owner);
		queue.setRequest(request.withCallback(callback));
	}

	@Override
	public final void onFailure(String error) {
		Log.e("FBNot", "Register FB push failed: " + error);
		owner.finishRequest(RequestType.REGISTER, true);
	}
}
