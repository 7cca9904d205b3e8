/*
 * Runnable that reports a failed load by passing false to an optional callback.
 */
package unnamed;

final class CancelCallbackTask implements Runnable {
    final CommentListPresenter presenter;
    final ValueConsumer<Boolean> callback;

    CancelCallbackTask(CommentListPresenter presenter, ValueConsumer<Boolean> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null callback is allowed, and then the task does nothing.
        if (this.callback != null) {
            this.callback.accept(false);
        }

    }
}
