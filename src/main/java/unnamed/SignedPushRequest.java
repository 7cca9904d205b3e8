package unnamed;

import org.json.JSONObject;

import java.net.CookieManager;

/**
 * A push (un)registration request whose reply may carry a token that a signed follow-up request
 * must send; an empty token means no follow-up.
 */
abstract class SignedPushRequest extends FacebookPushRequest {
    private SignatureCallback callback;

    SignedPushRequest(PrivacyPolicy policy, String path, JSONObject body, CookieManager cookieManager) {
        super(policy, path, body, cookieManager);
    }

    final SignedPushRequest withCallback(SignatureCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected final void onReply(JSONObject reply) {
        if (callback == null) {
            return;
        }
        if (reply.optBoolean("success", true)) {
            callback.onSuccess(reply.optString("token", ""));
        } else {
            callback.onFailure(reply.optString("message", "failed"));
        }
    }

    @Override
    protected final void onError(boolean retry, String error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
