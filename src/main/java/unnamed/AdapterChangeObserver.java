/*
 * Adapter data observer that makes a RecyclerItemController re-check its tracked holders whenever
 * the adapter's contents change. A full change marks the cached first visible position stale and
 * refreshes at once, while each range change hands one shared callback to ViewUtils.runOnLayout
 * with the recycler view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerItemController owner;
    private LayoutCallback2 refreshRunnable;

    AdapterChangeObserver(RecyclerItemController owner) {
        // Built once here and reused by all four range callbacks, so none of them allocates.
        refreshRunnable = new LayoutCallback2() {
            @Override
            public final void onLayout() {
                owner.runPendingAnimations();
            }
        };
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        owner.positionStale = true;
        owner.runPendingAnimations();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        ViewUtils.runOnLayout(owner.recyclerView, refreshRunnable);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        ViewUtils.runOnLayout(owner.recyclerView, refreshRunnable);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        ViewUtils.runOnLayout(owner.recyclerView, refreshRunnable);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        ViewUtils.runOnLayout(owner.recyclerView, refreshRunnable);
    }
}
