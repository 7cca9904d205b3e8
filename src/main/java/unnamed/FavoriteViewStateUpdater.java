/*
 * Passes the selection flag and the animate flag to a ThumbnailTile's animated selection; any
 * other view type fails the cast.
 */
package unnamed;

import android.view.View;

final class FavoriteViewStateUpdater implements ViewStateUpdater {
    private boolean selected;

    @Override
    public void setViewState(View view, boolean selecected, boolean animate) {
        this.selected = selecected;
        ((ThumbnailTile) view).setSelectedAnimated(this.selected, animate);
    }
}
