/*
 * Runnable posted after a failed clip load. Like ClipRefreshTask, it turns selection back on only
 * when the fragment's view is still ready.
 */
package unnamed;

final class ClipRefreshTaskAlt implements Runnable {
    private final ClipCallback callback;

    ClipRefreshTaskAlt(ClipCallback retryCallback) {
        this.callback = retryCallback;
    }

    @Override
    public final void run() {
        if (this.callback.owner.isViewReady()) {
            this.callback.owner.recyclerView.setSelectionEnabled(true);
        }
    }
}
