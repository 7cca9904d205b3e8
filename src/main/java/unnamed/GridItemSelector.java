/*
 * Selection handler for thumbnail tiles: it keeps one checked flag, the last value passed in, and
 * forwards each change to the view.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

public final class GridItemSelector implements SelectionHandler {
    final FavoriteGridView gridView;
    private boolean checked;

    private GridItemSelector(FavoriteGridView view) {
        this.gridView = view;
    }

    public GridItemSelector(FavoriteGridView view, byte unused) {
        this(view);
    }

    @Override
    public final void setChecked(View view, boolean checked, boolean animated) {
        // The flag is shared for every view passed in, so isChecked reports the most recent call,
        // not a per-view state.
        this.checked = checked;
        ((ThumbnailTile) view).setSelectedAnimated(checked, animated);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }
}
