/*
 * Chooses between the paged favorites UI and the classic grid. isNewUiEnabled needs both the
 * static flag and the A/B speed dial test; it picks the presenter and the dimension resources.
 * createViewHolder inflates the layout matching a presenter's view type id.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TabViewFactory {
    /**
     * volatile, so a value written from one thread is seen by others.
     */
    private static volatile boolean newUiEnabled = true;

    static int getItemSpacing(Resources resources) {
        // The tile size and cell width resources each have a classic variant, used when the new UI
        // is off.
        int resId = isNewUiEnabled() ? R.dimen.favorite_tile_size : R.dimen.favorite_tile_size_classic;
        return resources.getDimensionPixelSize(resId);
    }

    public static HostBase createPresenter() {
        return isNewUiEnabled() ? new VisibleItemsTracker() : new GridTabPresenter();
    }

    public static BaseItemHolder createViewHolder(ViewGroup viewgroup, DragDropLayout dragdroplayout, ListenerRegistry listenerregistry, ModeObservable observable, ViewHolderDetachListener viewholderdetachlistener, GridViewHolderCallback gridviewholdercallback, int i)
    {
        if (i == VisibleItemsTracker.viewTypeId)
        {
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.start_page_favorites_pager, viewgroup, false);
            return new FavoritePagerHolder(view, dragdroplayout, listenerregistry, viewholderdetachlistener);
        }
        if (i == GridTabPresenter.viewType)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
            View view1 = layoutinflater.inflate(R.layout.start_page_favorites_grid, viewgroup, false);
            return new GridViewHolder(view1, dragdroplayout, listenerregistry, observable, viewholderdetachlistener, gridviewholdercallback);
        }
        // Any other view type id gets no holder, so callers receive null.
        return null;
    }

    public static int getColumnCount() {
        return AppContext.getResources().getInteger(R.integer.favorites_pager_rows);
    }

    static int getItemMargin(Resources resources) {
        int resId = isNewUiEnabled() ? R.dimen.favorite_cell_width : R.dimen.favorite_cell_width_classic;
        return resources.getDimensionPixelSize(resId);
    }

    public static boolean isNewUiEnabled() {
        return newUiEnabled && AbTestingConfig.getInstance().isSpeedDialTest();
    }
}
