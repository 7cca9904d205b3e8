/*
 * Data-set observer that requests a new layout of the grid view both when the adapter data changes
 * and when it is invalidated.
 */
package unnamed;

import android.database.DataSetObserver;

import com.opera.android.favorites.FavoriteGridView;

public final class GridDataObserver extends DataSetObserver {
    final FavoriteGridView gridView;

    public GridDataObserver(FavoriteGridView view) {
        gridView = view;
    }

    @Override
    public final void onChanged() {
        gridView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        gridView.requestLayout();
    }
}
