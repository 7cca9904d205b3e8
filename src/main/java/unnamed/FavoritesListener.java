/*
 * Add and remove callbacks that DevicesRootObserver relays and FavoritesPresenter implements.
 */
package unnamed;

interface FavoritesListener {
    void onRootAdded(long parentId);

    void onRootRemoved(long id, long parentId);
}
