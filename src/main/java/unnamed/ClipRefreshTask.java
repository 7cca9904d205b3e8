/*
 * Runnable posted after a successful clip load. It turns item selection back on, but only if the
 * fragment's view is still ready.
 */
package unnamed;

final class ClipRefreshTask implements Runnable {
    private final ClipCallback callback;

    ClipRefreshTask(ClipCallback retryCallback) {
        this.callback = retryCallback;
    }

    @Override
    public final void run() {
        if (this.callback.owner.isViewReady()) {
            this.callback.owner.recyclerView.setSelectionEnabled(true);
        }
    }
}
