/*
 * Deferred retry that runs a newer load and finishes the originating RefreshLoader with that
 * load's result.
 */
package unnamed;

final class RefreshRetry implements Runnable {
    final RefreshLoader refresh;

    RefreshRetry(RefreshLoader refresh) {
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        refresh.queue.loadNewer(new RefreshRetryCallback(this));
    }
}
