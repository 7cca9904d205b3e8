/*
 * Runnable that, each time it runs, tells its callback that the given comment was deleted. The
 * callback and the comment are fixed at construction.
 */
package unnamed;

public final class NotifyDeletedLaterRunnable implements Runnable {
    final Comment comment;
    final CommentActionCallback callback;
    final CommentManager manager;

    public NotifyDeletedLaterRunnable(CommentManager commentManager, CommentActionCallback commentActionCallback, Comment comment) {
        this.manager = commentManager;
        this.callback = commentActionCallback;
        this.comment = comment;
    }

    @Override
    public final void run() {
        this.callback.onDeleted(this.comment);
    }
}
