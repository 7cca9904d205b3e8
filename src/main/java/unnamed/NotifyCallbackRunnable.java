/*
 * Runnable that tells its callback the captured text was posted, naming the user returned by
 * User.createFake() as the author, on every run.
 */
package unnamed;

public final class NotifyCallbackRunnable implements Runnable {
    final String text;
    final CommentListCallback callback;
    final CommentManager manager;

    public NotifyCallbackRunnable(CommentManager commentManager, CommentListCallback commentListCallback, String text) {
        this.manager = commentManager;
        this.callback = commentListCallback;
        this.text = text;
    }

    @Override
    public final void run() {
        this.callback.onPosted(this.text, User.createFake());
    }
}
