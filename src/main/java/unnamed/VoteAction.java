/*
 * Deletes a comment and reports the outcome to the comment manager's subscribers, as copied at
 * construction. A comment that Comment.isFake accepts is reported as deleted and successful at
 * once. Any other comment goes through deleteComment with a VoteCallback. The int given to vote
 * reaches every listener unchanged.
 */
package unnamed;

public final class VoteAction {
    private final CommentManager repository;
    final CommentRef session;
    final ListenerSet<OperationListener> listeners;
    private final Comment comment;

    public VoteAction(CommentRef session, Comment comment) {
        this.listeners = new ListenerSet<>();
        this.repository = AppContext.getNewsManager().getSocialClient().commentManager;
        this.session = session;
        this.comment = comment;

        for (OperationListener listener : this.repository.getSubscribers()) {
            this.listeners.add(listener);
        }

    }

    public final void vote(int pos) {
        CommentActionCallback listener = new VoteCallback(this, pos);
        // A comment that only exists locally needs no server request.
        if (Comment.isFake(this.comment)) {
            listener.onDeleted(this.comment);
            listener.onLiked(true, this.comment);
        } else {
            this.repository.deleteComment(listener, this.session, this.comment);
        }

    }
}
