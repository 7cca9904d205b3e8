/*
 * Page holder for synced favorites. When given a scroll listener, it attaches the listener to the
 * page's scroll view on creation and detaches it in release. A null listener, as passed for the
 * small-screen layout, skips both steps.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.AdapterView;

import com.opera.android.custom_views.ObservableScrollView;

final class SyncedFavoritesViewHolder extends SyncedPageHolder {
    private final BoundsChangeListener scrollListener;

    SyncedFavoritesViewHolder(SyncedFavoritesFragment fragment, ViewGroup root, AdapterView list, BoundsChangeListener scrollListener, FavoriteFolder folder) {
        super(fragment, root, list, folder);
        this.scrollListener = scrollListener;
        if (this.scrollListener != null) {
            getScrollView().addListener(this.scrollListener);
        }
    }

    private ObservableScrollView getScrollView() {
        // The view is looked up on every call, so the container must still hold a view with this
        // id whenever a listener is set.
        return (ObservableScrollView) container.findViewById(R.id.synced_scrollview);
    }

    @Override
    public final void release() {
        if (this.scrollListener != null) {
            getScrollView().removeListener(this.scrollListener);
        }
    }
}
