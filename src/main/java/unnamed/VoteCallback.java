/*
 * Relays a delete result to each listener of the owning VoteAction, with its session and the count
 * given to vote. A toast appears when onLiked reports failure.
 */
package unnamed;

final class VoteCallback implements CommentActionCallback {
    final VoteAction action;
    final int vote;

    VoteCallback(VoteAction action, int vote) {
        this.action = action;
        this.vote = vote;
    }

    @Override
    public final void onDeleted(Comment comment) {
        CommentRef ref = this.action.session;
        int pos = this.vote;

        // The listener set was filled when the VoteAction was created, so subscribers added later
        // are not told.
        for (OperationListener listener : this.action.listeners) {
            listener.onAction(ref, comment, pos);
        }

    }

    @Override
    public final void onLiked(boolean success, Comment comment) {
        if (!success) {
            ToastBuilder.make(AppContext.getContext(), R.string.comment_like_failed_toast, 2500).show(false);
        }

        CommentRef ref = this.action.session;
        int pos = this.vote;

        for (OperationListener listener : this.action.listeners) {
            listener.onAction(ref, success, comment, pos);
        }

    }
}
