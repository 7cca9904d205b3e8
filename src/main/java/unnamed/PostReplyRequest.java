/*
 * Posts a reply to an existing comment through the same v1/comment/post endpoint that top-level
 * comments use. The parent_id, root_id and parent_user_id query parameters set a reply apart from
 * a top-level comment. The JSON body goes out with the user content, PostReplyListener handles the
 * answer, and a missing device id or a failed user lookup fails the callback.
 */
package unnamed;

import android.net.Uri;

public final class PostReplyRequest implements UserInfoCallback {
    final CommentListCallback callback;
    final String parentId;
    final String rootId;
    final CommentRef commentRef;
    final String parentUserId;
    final String body;
    final String text;
    final CommentManager manager;

    public PostReplyRequest(CommentManager commentManager, CommentListCallback commentListCallback, CommentRef commentRef, String parentId, String rootId, String parentUserId, String body, String text) {
        this.manager = commentManager;
        this.callback = commentListCallback;
        this.commentRef = commentRef;
        this.parentId = parentId;
        this.rootId = rootId;
        this.parentUserId = parentUserId;
        this.body = body;
        this.text = text;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        // The API can only be created from the device id request, so without one the reply fails
        // before any request is built.
        if (this.manager.deviceIdRequest == null) {
            this.callback.onFailure();
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        Uri.Builder builder = api.buildCommentBuilder("v1/comment/post", this.commentRef, userContent);
        builder.appendQueryParameter("parent_id", this.parentId).appendQueryParameter("root_id", this.rootId).appendQueryParameter("parent_user_id", this.parentUserId);
        AuthorizedRequest authorizedRequest = new AuthorizedRequest(userContent, builder.build().toString(), "application/json", this.body);
        api.requestExecutor.onRequestSent(authorizedRequest, new PostReplyListener(api, this.callback, userContent));
    }

    @Override
    public final void onError(Exception exception) {
        this.callback.onFailure();
    }
}
