/*
 * Native favorite shown with the synced favorite view type. It always reports pinned, so
 * FavoritesUsageTracker's tab callbacks skip it.
 */
package unnamed;

import com.opera.android.favorites.NativeFavorite;

public final class SyncedFavorite extends FavoriteItem {
    public SyncedFavorite(NativeFavorite nf) {
        super(nf);
    }

    @Override
    public final FavoriteViewType getViewType() {
        return FavoriteViewType.SYNCED_FAVORITE_VIEW_TYPE;
    }

    @Override
    public final boolean isPinned() {
        return true;
    }
}
