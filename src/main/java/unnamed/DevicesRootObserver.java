/*
 * Favorites observer that forwards only additions and removals to a FavoritesListener and ignores
 * load, change, move, partner and ready callbacks. An addition passes on just the parent id. A
 * removal passes the removed id and its parent, so FavoritesPresenter can check whether the
 * devices root's children changed.
 */
package unnamed;

import com.opera.android.favorites.NativeFavorites$Observer;

final class DevicesRootObserver extends NativeFavorites$Observer {
    private final FavoritesListener listener;

    DevicesRootObserver(FavoritesListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onAdded(long id, long parentId, int index) {
        this.listener.onRootAdded(parentId);
    }

    @Override
    public final void onChanged(long id, long parentId, int index, int changeType) {
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public final void onMoved(long id, long oldParentId, int oldIndex, long newParentId, int newIndex) {
    }

    @Override
    public final void onPartnerContentActivated(long id, long parentId) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRemoved(long id, long parentId, int index, int count, boolean folder) {
        this.listener.onRootRemoved(id, parentId);
    }
}
