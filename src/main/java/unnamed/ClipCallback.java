/*
 * Wraps a data callback for a clip list load. Once the fragment's view is ready, either outcome
 * posts a task to the recycler view that turns item selection back on. It then forwards the result
 * to the wrapped callback, if there is one. When the view is not ready, the result is dropped and
 * the wrapped callback is not called.
 */
package unnamed;

import java.util.List;

final class ClipCallback implements DataCallback {
    final ClipListFragment owner;
    final DataCallback callback;

    ClipCallback(ClipListFragment clipListFragment, DataCallback dataCallback) {
        this.owner = clipListFragment;
        this.callback = dataCallback;
    }

    @Override
    public final void onError(int i, String desc) {
        if (this.owner.isViewReady()) {
            this.owner.recyclerView.post(new ClipRefreshTaskAlt(this));
            if (this.callback != null) {
                this.callback.onError(i, desc);
            }
        }
    }

    @Override
    public final void onSuccess(List<FeedItem<?>> data) {
        if (this.owner.isViewReady()) {
            this.owner.recyclerView.post(new ClipRefreshTask(this));
            if (this.callback != null) {
                this.callback.onSuccess(data);
            }
        }
    }
}
