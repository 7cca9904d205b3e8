/*
 * Passes the expanded flag and the animate flag to a FavoriteFolderView's animated selection;
 * other views fail the cast.
 */
package unnamed;

import android.view.View;

final class FolderViewStateUpdater implements ViewStateUpdater {
    private boolean expanded;

    @Override
    public void setViewState(View view, boolean expanded, boolean animate) {
        this.expanded = expanded;
        ((FavoriteFolderView) view).setSelectedAnimated(this.expanded, animate);
    }
}
