/*
 * Requests the hot comments of an article from v1/comment/hot: up to 15 top-level comments with
 * one reply each. The answer goes through HotCommentsListener.
 */
package unnamed;

import android.net.Uri;

public final class HotCommentsRequest implements UserInfoCallback {
    final CommentManager manager;
    final CommentRef commentRef;
    final int count;
    final PageCallback2 callback;
    final int replyCount;

    public HotCommentsRequest(CommentManager commentManager, PageCallback2 pageCallback2, CommentRef commentRef) {
        this.manager = commentManager;
        this.callback = pageCallback2;
        this.commentRef = commentRef;
        this.count = 15;
        this.replyCount = 1;
    }

    /**
     * Builds and sends the request. A missing device id instead fails the page callback with a
     * null exception.
     */
    private void load(UserContent userContent) {
        if (this.manager.deviceIdRequest == null) {
            this.callback.onFailure(null);
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        Uri.Builder builder = api.buildCommentBuilder("v1/comment/hot", this.commentRef, userContent);
        builder.appendQueryParameter("num", String.valueOf(this.count));
        builder.appendQueryParameter("reply_num", String.valueOf(this.replyCount));
        api.requestExecutor.onRequestSent(new AuthorizedRequest(userContent, builder.build().toString()), new HotCommentsListener(api, this.callback));
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        load(userContent);
    }

    @Override
    public final void onError(Exception exception) {
        // A failed user lookup still loads the comments, with null user content, so the failure
        // does not block the hot comments.
        load(null);
    }
}
