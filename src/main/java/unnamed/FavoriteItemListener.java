/*
 * Routes taps on the favourites grid. A folder that is not sortable opens in place by giving the
 * grid a new adapter for that folder. Any other node is passed to the host.
 */
package unnamed;

import android.view.View;

final class FavoriteItemListener implements FavoriteCallback {
    final SuggestionPopup popup;

    FavoriteItemListener(SuggestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onFavoriteSelected(FavoriteNode node) {
        if (node instanceof FavoriteFolder && !((FavoriteFolder) node).isSortable()) {
            SuggestionPopup popup = this.popup;
            FavoriteFolder folder = (FavoriteFolder) node;
            // Without a grid the folder tap does nothing.
            if (popup.favoriteGrid != null) {
                TabGridAdapter gridAdapter = new TabGridAdapter(folder);
                popup.favoriteGrid.setDataAdapter(gridAdapter);
            }
        } else {
            this.popup.host.onItemSelected(node);
        }
    }

    @Override
    public final boolean onFavoriteLongPress(View anchor, FavoriteNode node) {
        // Returning false leaves long presses unhandled here.
        return false;
    }
}
