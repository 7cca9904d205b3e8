/*
 * Tracks which view holder and grid view currently show the grid item, so getItems returns the
 * grid's visible items, or null when none is bound. Binding a different holder first releases the
 * previous one. Removal clears the grid view only when the holder passed in is the current one.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

import java.util.List;

public final class GridTabPresenter extends HostBase {
    static final int viewType = IdGenerator.nextId();
    private FavoriteGridView gridView;

    public final List<TabPosition> getItems() {
        if (gridView == null) {
            return null;
        } else {
            return gridView.getVisibleItems();
        }
    }

    final void onViewHolderRemoved(BaseItemHolder viewholder) {
        if (holder != null && holder == viewholder) {
            gridView = null;
        }
    }

    final void onViewHolderBound(BaseItemHolder viewholder, View view) {
        if (holder != null && holder != viewholder) {
            onViewHolderRemoved(holder);
        }
        holder = viewholder;
        gridView = (FavoriteGridView) view;
    }

    @Override
    final void bind(BaseItemHolder viewholder) {
        onViewHolderRemoved(viewholder);
    }

    @Override
    final void bindView(BaseItemHolder viewholder, View view) {
        onViewHolderBound(viewholder, view);
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
