/*
 * Runnable that reports the captured comment as deleted to its callback whenever it runs. Both the
 * comment and the callback are set once, in the constructor.
 */
package unnamed;

public final class NotifyDeletedRunnable implements Runnable {
    final Comment comment;
    final CommentActionCallback callback;
    final CommentManager manager;

    public NotifyDeletedRunnable(CommentManager commentManager, CommentActionCallback commentActionCallback, Comment comment) {
        this.manager = commentManager;
        this.callback = commentActionCallback;
        this.comment = comment;
    }

    @Override
    public final void run() {
        this.callback.onDeleted(this.comment);
    }
}
