/*
 * Hands a posted comment's parsed CommentContentResult to CommentListCallback along with the
 * posting user's user object. Any failure calls onFailure.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostCommentListener extends JsonCallback {
    final CommentApi api;
    final CommentListCallback callback;
    final UserContent user;

    public PostCommentListener(final CommentApi api, final CommentListCallback callback, final UserContent user) {
        this.api = api;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject json) throws JSONException {
        // user must be non-null, since its user field is read on success.
        this.callback.onLoaded(CommentContentResult.fromJson(json), this.user.user);
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        this.callback.onFailure();
    }
}
