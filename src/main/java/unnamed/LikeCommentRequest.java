/*
 * After the user info lookup, sends a like or dislike of one comment to v1/comment/like, and
 * LikeCommentListener reports the answer. A missing device id or a failed lookup reports
 * onLiked(false, comment) at once.
 */
package unnamed;

import android.net.Uri;

public final class LikeCommentRequest implements UserInfoCallback {
    final Comment comment;
    final CommentRef commentRef;
    final CommentActionCallback callback;
    final boolean like;
    final CommentManager manager;

    public LikeCommentRequest(CommentManager commentManager, CommentActionCallback commentActionCallback, CommentRef commentRef, Comment comment, boolean like) {
        this.manager = commentManager;
        this.callback = commentActionCallback;
        this.commentRef = commentRef;
        this.comment = comment;
        this.like = like;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        if (this.manager.deviceIdRequest == null) {
            this.callback.onLiked(false, this.comment);
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        Uri.Builder builder = api.buildCommentBuilder("v1/comment/like", this.commentRef, userContent);
        // act is "like" when like is true and "dislike" when it is false; for example, like=false
        // sends act=dislike.
        builder.appendQueryParameter("act", this.like ? "like" : "dislike");
        builder.appendQueryParameter("cid", this.comment.id);
        // Uses a JSON content type with an empty string body, because the action and the comment
        // id travel in the query parameters.
        AuthorizedRequest authorizedRequest = new AuthorizedRequest(userContent, builder.build().toString(), "application/json", "");
        api.requestExecutor.onRequestSent(authorizedRequest, new LikeCommentListener(api, this.callback, this.comment));
    }

    @Override
    public final void onError(Exception exception) {
        this.callback.onLiked(false, this.comment);
    }
}
