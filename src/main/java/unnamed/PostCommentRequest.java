/*
 * Posts a top-level comment: after the user lookup it sends the body as JSON to v1/comment/post
 * and leaves the answer to PostCommentListener. A missing device id or a failed lookup fails the
 * callback at once.
 */
package unnamed;

public final class PostCommentRequest implements UserInfoCallback {
    final String body;
    final String text;
    final CommentRef commentRef;
    final CommentListCallback callback;
    final CommentManager manager;

    public PostCommentRequest(CommentManager commentManager, CommentListCallback commentListCallback, CommentRef commentRef, String body, String text) {
        this.manager = commentManager;
        this.callback = commentListCallback;
        this.commentRef = commentRef;
        this.body = body;
        this.text = text;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        if (this.manager.deviceIdRequest == null) {
            this.callback.onFailure();
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        // The URL carries only the article reference and the user content; the comment itself
        // travels in the JSON body.
        AuthorizedRequest authorizedRequest = new AuthorizedRequest(userContent, api.buildCommentBuilder("v1/comment/post", this.commentRef, userContent).build().toString(), "application/json", this.body);
        api.requestExecutor.onRequestSent(authorizedRequest, new PostCommentListener(api, this.callback, userContent));
    }

    @Override
    public final void onError(Exception exception) {
        this.callback.onFailure();
    }
}
