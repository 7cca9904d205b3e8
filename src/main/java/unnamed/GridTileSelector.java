/*
 * Selection handler for folder views: it keeps one checked flag, the last value passed in, and
 * forwards each change to the view.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

public final class GridTileSelector implements SelectionHandler {
    final FavoriteGridView gridView;
    private boolean checked;

    private GridTileSelector(FavoriteGridView view) {
        this.gridView = view;
    }

    public GridTileSelector(FavoriteGridView view, byte unused) {
        this(view);
    }

    @Override
    public final void setChecked(View view, boolean checked, boolean animated) {
        // The passed view must be a FavoriteFolderView, or the cast throws ClassCastException.
        this.checked = checked;
        ((FavoriteFolderView) view).setSelectedAnimated(checked, animated);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }
}
