/*
 * Ties one favorite to the view that shows it and rebinds that view through
 * SyncedFavoriteViewBinder on state, reorder or content events. The view is held weakly; once it
 * has been collected, the next event unregisters this listener instead.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

final class ItemBinding implements FavoriteChangeListener {
    public final FavoriteNode item;
    public final WeakReference<View> viewRef;
    final SyncedFavoriteViewBinder factory;

    public ItemBinding(SyncedFavoriteViewBinder factory, FavoriteNode item, View view) {
        this.factory = factory;
        this.item = item;
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final void onFavoriteChanged(FavoriteNode favorite, int what) {
        View view = viewRef.get();
        if (view == null) {
            favorite.removeListener(this);
        } else {
            if (what == FavoriteEvents.STATE_CHANGED || what == FavoriteEvents.REORDERED || what == FavoriteEvents.CONTENT_CHANGED) {
                factory.bindItem(favorite, view);
            }
        }
    }
}
