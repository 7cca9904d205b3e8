/*
 * Groups four view lookups: holder values by view, views by integer id, a set of views, and views
 * by name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

final class ViewHolderCache {
    final HashMapCompat<View, ViewValues> viewHolders = new HashMapCompat<>();
    final SparseArray<View> viewsById = new SparseArray<>();
    final ViewSet<View> viewSet = new ViewSet<>();
    final HashMapCompat<String, View> viewsByName = new HashMapCompat<>();
}
