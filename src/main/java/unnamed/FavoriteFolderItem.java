/*
 * Folder item over a NativeFolder whose only change from FolderItem is that it always reports
 * itself as sortable.
 */
package unnamed;

import com.opera.android.favorites.NativeFolder;

public final class FavoriteFolderItem extends FolderItem {

    public FavoriteFolderItem(NativeFolder tab, FavoriteViewType viewType) {
        super(tab, viewType);
    }

    @Override
    public final boolean isSortable() {
        return true;
    }
}
