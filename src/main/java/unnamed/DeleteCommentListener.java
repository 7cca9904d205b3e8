/*
 * Completes a comment request by reporting through CommentActionCallback.onLiked, the same method
 * LikeCommentListener calls. The receiver gets the outcome and the comment, but not which action
 * produced them.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Success reports true, any failure reports false, always with the stored comment.
 */
public final class DeleteCommentListener extends JsonCallback {
    final CommentApi api;
    final CommentActionCallback callback;
    final Comment comment;

    public DeleteCommentListener(final CommentApi api, final CommentActionCallback callback, final Comment comment) {
        this.api = api;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(final HttpResponse httpResponse, final JSONObject jsonObject) {
        // The response body is ignored; reaching onSuccess is enough.
        this.callback.onLiked(true, this.comment);
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        this.callback.onLiked(false, this.comment);
    }
}
