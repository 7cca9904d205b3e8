/*
 * Runnable that, each time it runs, reports the given text as posted to its callback, attributed
 * to the user that User.createFake() returns.
 */
package unnamed;

public final class NotifyCallbackLaterRunnable implements Runnable {
    final String text;
    final CommentListCallback callback;
    final CommentManager manager;

    public NotifyCallbackLaterRunnable(CommentManager commentManager, CommentListCallback commentListCallback, String text) {
        this.manager = commentManager;
        this.callback = commentListCallback;
        this.text = text;
    }

    @Override
    public final void run() {
        this.callback.onPosted(this.text, User.createFake());
    }
}
