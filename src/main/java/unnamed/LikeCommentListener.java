/*
 * Reports a comment action to CommentActionCallback.onLiked together with the comment it was built
 * for. It passes true when a success response arrives and false on any failure; the body is never
 * read.
 */
package unnamed;

import org.json.JSONObject;

public final class LikeCommentListener extends JsonCallback {
    final CommentApi api;
    final CommentActionCallback callback;
    final Comment comment;

    public LikeCommentListener(final CommentApi api, final CommentActionCallback callback, final Comment comment) {
        this.api = api;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject jsonObject) {
        this.callback.onLiked(true, this.comment);
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        this.callback.onLiked(false, this.comment);
    }
}
