/*
 * Selection handler that ignores every change and reports unchecked.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FavoriteGridView;

public final class NullSelector implements SelectionHandler {
    final FavoriteGridView gridView;

    private NullSelector(FavoriteGridView view) {
        this.gridView = view;
    }

    public NullSelector(FavoriteGridView view, byte unused) {
        this(view);
    }

    @Override
    public final void setChecked(View view, boolean checked, boolean animated) {

    }

    @Override
    public final boolean isChecked() {
        return false;
    }
}
