/*
 * Reads has_new and msg_num from a response's content object and passes them to
 * ConfigCallback.onConfig as a StatusPair.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageListListener extends JsonCallback {
    final CommentApi api;
    final ConfigCallback callback;

    public MessageListListener(final CommentApi api, final ConfigCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject json) throws JSONException {
        final ConfigCallback callback = this.callback;
        // content must be present, since optJSONObject returns null when it is missing and the
        // next line reads from it. has_new defaults to false and msg_num to 0.
        final JSONObject content = json.optJSONObject("content");
        callback.onConfig(new StatusPair(content.optBoolean("has_new"), content.optInt("msg_num")));
    }

    /**
     * Failures are not forwarded, so callback hears only from successful responses.
     */
    @Override
    public final void onResult(final boolean b, final String s) {
    }
}
