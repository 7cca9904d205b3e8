/*
 * Runs when posted to the expand button's queue, requesting the followed state for the callback's
 * card.
 */
package unnamed;

final class ExpandRunnable implements Runnable {
    final BindCallback callback;

    ExpandRunnable(BindCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PublisherCardHolder.requestFollow(callback.card);
    }
}
