package unnamed;

import java.net.CookieManager;

import org.json.JSONObject;

/**
 * The signed follow-up of a push (un)registration: sends the token that the server's first reply
 * gave, with the user's Facebook cookies, to the Facebook push server.
 */
final class SignedRequest extends FacebookPushRequest {
    private PushCallback2 callback;

    SignedRequest(PrivacyPolicy policy, String token, CookieManager cookieManager) {
        super(policy, "/signed", json("token", token), cookieManager);
    }

    final SignedRequest withCallback(PushCallback2 callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected final void onReply(JSONObject reply) {
        if (callback == null) {
            return;
        }
        if (reply.optBoolean("success", true)) {
            callback.onSuccess();
        } else {
            callback.onFailure(reply.optString("message", "failed"));
        }
    }

    @Override
    protected final void onError(boolean retry, String error) {
        if (callback != null) {
            callback.onNetworkError(error);
        }
    }
}
