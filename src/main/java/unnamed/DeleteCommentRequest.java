/*
 * Once the user info lookup finishes, sends a DELETE for one comment to the comment API and hands
 * the reply to DeleteCommentListener. When there is no device id yet, or the user lookup fails, it
 * reports onLiked(false, comment) to the callback at once.
 */
package unnamed;

import android.net.Uri;

public final class DeleteCommentRequest implements UserInfoCallback {
    final Comment comment;
    final CommentRef commentRef;
    final CommentActionCallback callback;
    final CommentManager manager;

    public DeleteCommentRequest(CommentManager commentManager, CommentActionCallback commentActionCallback, CommentRef commentRef, Comment comment) {
        this.manager = commentManager;
        this.callback = commentActionCallback;
        this.commentRef = commentRef;
        this.comment = comment;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        // The manager sets deviceIdRequest through its device id observer and clears it on reset,
        // so it may still be null here.
        if (this.manager.deviceIdRequest == null) {
            this.callback.onLiked(false, this.comment);
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        Uri.Builder builder = api.buildCommentBuilder("v1/comment/del", this.commentRef, userContent);
        builder.appendQueryParameter("cid", this.comment.id);
        api.requestExecutor.onRequestSent(new AuthorizedRequest(userContent, builder.build().toString(), RequestMethod.DELETE), new DeleteCommentListener(api, this.callback, this.comment));
    }

    @Override
    public final void onError(Exception exception) {
        this.callback.onLiked(false, this.comment);
    }
}
