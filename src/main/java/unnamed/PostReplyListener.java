/*
 * Handles the response to a reply post using the same CommentContentResult parsing as
 * PostCommentListener. The flag and message given to onResult are not passed on.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed list plus the user on success, onFailure otherwise.
 */
public final class PostReplyListener extends JsonCallback {
    final CommentApi api;
    final CommentListCallback callback;
    final UserContent user;

    public PostReplyListener(final CommentApi api, final CommentListCallback callback, final UserContent user) {
        this.api = api;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject json) throws JSONException {
        // Requires a non-null user, read only here. A JSONException from parsing propagates out of
        // onSuccess.
        this.callback.onLoaded(CommentContentResult.fromJson(json), this.user.user);
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        this.callback.onFailure();
    }
}
