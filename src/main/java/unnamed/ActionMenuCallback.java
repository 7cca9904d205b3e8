/*
 * Handles SyncedFavoritesFragment's folder action menu. Each click acts on the folder shown in the
 * pager at that moment. The add item passes that folder to addFolderToFavorites, and the delete
 * item passes it to confirmDeleteFolder for a confirmation dialog. Attaching a controller only
 * refreshes the menu's enabled state.
 */
package unnamed;

final class ActionMenuCallback implements MenuCallback {

    final SyncedFavoritesFragment owner;

    ActionMenuCallback(SyncedFavoritesFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onDismiss() {

    }

    @Override
    public final void setController(MenuItemController controller) {
        owner.refreshEditMode();
    }

    @Override
    public final boolean onItemClick(int itemId) {
        // Looked up before the switch, so every id, matched or not, reads the current page; the
        // method always reports the click as handled.
        FavoriteFolder folder = SyncedFavoritesFragment.getCurrentFolder(owner);
        switch (itemId) {
            case R.string.synced_favorites_menu_add_to_opera_favorites: {
                SyncedFavoritesFragment.addFolderToFavorites(owner, folder);
                break;
            }
            case R.string.synced_favorites_menu_delete: {
                SyncedFavoritesFragment.confirmDeleteFolder(owner, folder);
                break;
            }
        }

        return true;
    }
}
