/*
 * Supplies view types, views and recycling for TabGridAdapter, and maps a view back to its node.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface TabViewBinder {
    int getViewTypeCount();
    int getItemViewType(FavoriteNode item);
    View getView(FavoriteNode item, View view, ViewGroup viewgroup);
    void recycleView(View view);
    FavoriteNode getItem(View view);
}
