/*
 * Passes a replies page to PageCallback2 by parsing the body with CommentPageResult.fromJson.
 * Failures reach onFailure(null) with the transport's details discarded.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class HotRepliesListener extends JsonCallback {
    final CommentApi api;
    final PageCallback2 callback;

    public HotRepliesListener(final CommentApi api, final PageCallback2 callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject json) throws JSONException {
        // Parsing errors escape as JSONException rather than becoming onFailure.
        this.callback.onSuccess(CommentPageResult.fromJson(json));
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        this.callback.onFailure(null);
    }
}
