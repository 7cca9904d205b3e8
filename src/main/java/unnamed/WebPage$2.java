package unnamed;

/**
 * Relays comment outcomes to page JS. Posted comments and successful replies share the
 * reply-success message. Removals and like results report only failures; success events come
 * through onCommentDeleted and onCommentLiked.
 */
final class WebPage$2 implements CommentListener {
    final WebPage webPage;

    WebPage$2(WebPage webPage) {
        this.webPage = webPage;
    }

    @Override
    public final void onCommentPosted(CommentRef ref, Comment comment) {
        this.webPage.jsRunner.sendReplySuccess(comment);
    }

    @Override
    public final void onCommentDeleted(CommentRef ref, Comment comment, int position) {
        this.webPage.jsRunner.sendEvent("on_delete_success", EventBusBridge.buildCommentJson(comment));
    }

    @Override
    public final void onCommentLiked(CommentRef ref, Comment comment, boolean liked) {
        this.webPage.jsRunner.sendEvent(liked ? "on_like_success" : "on_dislike_success", EventBusBridge.buildCommentJson(comment));
    }

    @Override
    public final void onReplyResult(CommentRef ref, boolean success, Comment comment) {
        if (success) {
            this.webPage.jsRunner.sendReplySuccess(comment);
        } else {
            this.webPage.jsRunner.sendError("reply", comment);
        }
    }

    @Override
    public final void onCommentRemoved(CommentRef ref, boolean success, Comment comment, int reaction) {
        if (!success) {
            this.webPage.jsRunner.sendError("delete", comment);
        }
    }

    @Override
    public final void onLikeResult(CommentRef ref, boolean success, Comment comment, boolean liked) {
        if (!success) {
            this.webPage.jsRunner.sendError(liked ? "like" : "dislike", comment);
        }
    }
}
