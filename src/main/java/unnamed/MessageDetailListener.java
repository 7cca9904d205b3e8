/*
 * Parses a message response into MessageListResult for MessageCallback.onLoaded. Failures call
 * onFailure without details, and a JSONException from parsing leaves onSuccess uncaught here.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageDetailListener extends JsonCallback {
    final CommentApi api;
    final MessageCallback callback;

    public MessageDetailListener(final CommentApi api, final MessageCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject json) throws JSONException {
        this.callback.onLoaded(MessageListResult.fromJson(json));
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        this.callback.onFailure();
    }
}
