/*
 * Receives the result of a like or unlike sent by the presenter. Only the overload with a success
 * flag acts, restoring and redrawing the row's previous state on failure.
 */
package unnamed;

final class LikeCallback implements ItemActionListener {
    final CommentListPresenter presenter;
    final CommentItem commentItem;

    LikeCallback(CommentListPresenter presenter, CommentItem commentItem) {
        this.presenter = presenter;
        this.commentItem = commentItem;
    }

    @Override
    public final void onItemAction(CommentRef ref, Comment result, boolean like) {
    }

    @Override
    public final void onItemAction(CommentRef ref, boolean success, Comment result, boolean like) {
        // Revert the optimistic state change.
        if (!success) {
            this.commentItem.setSelectedState(!like);
            this.presenter.refreshItem(this.commentItem);
        }

    }
}
