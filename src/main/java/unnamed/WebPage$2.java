/*
 * Forwards comment results from the comment service to the page's scripts through jsRunner, as
 * named events or errors.
 */
package unnamed;

/**
 * Relays comment outcomes to page JS. Posted comments and successful replies share the
 * reply-success message. Removals and like results report only failures; success events come
 * through onCommentAddedAt and onCommentAddedFlag.
 */
final class WebPage$2 implements CommentListener {
    final WebPage webPage;

    WebPage$2(WebPage webPage) {
        this.webPage = webPage;
    }

    @Override
    public final void onCommentAdded(CommentRef ref, Comment comment) {
        this.webPage.jsRunner.sendReplySuccess(comment);
    }

    @Override
    public final void onCommentAddedAt(CommentRef ref, Comment comment, int position) {
        this.webPage.jsRunner.sendEvent("on_delete_success", EventBusBridge.buildCommentJson(comment));
    }

    @Override
    public final void onCommentAddedFlag(CommentRef ref, Comment comment, boolean liked) {
        this.webPage.jsRunner.sendEvent(liked ? "on_like_success" : "on_dislike_success", EventBusBridge.buildCommentJson(comment));
    }

    @Override
    public final void onCommentUpdated(CommentRef ref, boolean success, Comment comment) {
        if (success) {
            this.webPage.jsRunner.sendReplySuccess(comment);
        } else {
            this.webPage.jsRunner.sendError("reply", comment);
        }
    }

    @Override
    public final void onCommentUpdatedAt(CommentRef ref, boolean success, Comment comment, int reaction) {
        if (!success) {
            this.webPage.jsRunner.sendError("delete", comment);
        }
    }

    @Override
    public final void onCommentUpdatedFlag(CommentRef ref, boolean success, Comment comment, boolean liked) {
        if (!success) {
            this.webPage.jsRunner.sendError(liked ? "like" : "dislike", comment);
        }
    }
}
