/*
 * Keeps the pager's page count, indicator dots and indicator visibility in step with the grid
 * adapter by recomputing them after every kind of adapter change. Each callback ignores the change
 * details and runs the same recount, which does nothing until the owner has an adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FavoritePagerDataObserver extends RecyclerView.AdapterDataObserver {
    final FavoritePagerHolder owner;

    private FavoritePagerDataObserver(FavoritePagerHolder owner) {
        this.owner = owner;
    }

    FavoritePagerDataObserver(FavoritePagerHolder owner, byte unusable) {
        this(owner);
    }

    final void updatePageCount() {
        if (this.owner.gridAdapter != null) {
            // Pages are the item count divided by columns times rows, rounded up. With 4 columns
            // and 2 rows, 10 items give 2 pages, 8 give 1, and 0 give 0.
            int pageCount =
                    (int) Math.ceil((float) this.owner.gridAdapter.getItemCount() / (float) (this.owner.columns * this.owner.rows));
            // The indicator area is shown when there is more than one page or when the secondary
            // list is visible, even on a single page. This is the same rule that
            // FavoritePagerHolder applies when it binds.
            if (pageCount > 1 || this.owner.secondaryList.getVisibility() == View.VISIBLE) {
                this.owner.indicatorContainer.setVisibility(View.VISIBLE);
            } else {
                this.owner.indicatorContainer.setVisibility(View.GONE);
            }

            this.owner.indicator.setPageCount(pageCount);
            this.owner.pageController.setPageCount(pageCount);
        }

    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        updatePageCount();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        updatePageCount();
    }

    @Override
    public final void onChanged() {
        updatePageCount();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        updatePageCount();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        updatePageCount();
    }
}
