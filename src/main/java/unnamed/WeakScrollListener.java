/*
 * Scroll listener that posts LoadMoreAdapter's load check on each scroll, holds the adapter weakly
 * so the RecyclerView does not keep it alive, and removes itself once it is gone.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

final class WeakScrollListener extends BaseScrollListener {
    private final WeakReference<LoadMoreAdapter> owner;

    WeakScrollListener(LoadMoreAdapter owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int j) {
        super.onScrolled(recyclerView, i, j);
        LoadMoreAdapter _owner = this.owner.get();
        if (_owner == null) {
            // Weak listener
            recyclerView.removeOnScrollListener(this);
        } else {
            // Filter non-scrolling scroll calls
            if (j == 0 && _owner.reachedEnd) {
                return;
            }
            recyclerView.post(_owner.loadMoreTask);
            // Cleared after posting, so the next motionless callback posts again too.
            _owner.reachedEnd = false;
        }
    }
}
