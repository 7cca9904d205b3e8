/*
 * Pager adapter for SyncedFavoritesFragment that reloads the fragment's items when a node directly
 * under the native devices root is added or removed. The constructor subscribes a
 * DevicesRootObserver to the favorites singleton, and onReset is the only place that unsubscribes
 * it.
 */
package unnamed;

import com.opera.android.favorites.NativeFavorites;

import java.util.List;

final class FavoritesPresenter extends PageAdapterImpl implements FavoritesListener {
    final SyncedFavoritesFragment owner;
    private final NativeFavorites favorites;
    private final DevicesRootObserver observer;

    FavoritesPresenter(SyncedFavoritesFragment fragment, List items) {
        super(fragment, items);
        owner = fragment;
        this.favorites = NativeFavorites.getInstance();
        this.observer = new DevicesRootObserver(this);
        this.favorites.addObserver(this.observer);
    }

    @Override
    protected final void onReset() {
        NativeFavorites.removeObserver(this.observer);
    }

    @Override
    public final void onRootAdded(long rootId) {
        // The devices root id is fetched from native code on every event, not cached, and compared
        // with the parent of the changed node.
        long devicesId = NativeFavorites.nativeGetDevicesRootId(NativeFavorites.getInstance().nativePtr);
        if (rootId == devicesId) {
            this.owner.refreshItems();
        }
    }

    @Override
    public final void onRootRemoved(long id, long rootId) {
        // Only the parent id decides here; the removed node's own id is not used.
        long devicesId = NativeFavorites.nativeGetDevicesRootId(NativeFavorites.getInstance().nativePtr);
        if (rootId == devicesId) {
            this.owner.refreshItems();
        }
    }
}
