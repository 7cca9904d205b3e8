/*
 * Adapter item for one favorite node, with a mutable bounds rect and view. All instances share one
 * view type id, allocated once when the class loads.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class TabItemModel extends AdapterItem {

    public final Rect bounds = new Rect();
    public final FavoriteNode tab;
    public View view;
    public static final int viewType = IdGenerator.nextId();

    public TabItemModel(FavoriteNode tab) {
        this.tab = tab;
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
