package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TabViewFactory {
    /**
     * Volatile so the flag is visible across threads. The new UI also needs the A/B test to be
     * active.
     */
    private static volatile boolean newUiEnabled = true;

    static int getItemSpacing(Resources resources) {
        int resId = isNewUiEnabled() ? 2131558730 : 2131558440;
        return resources.getDimensionPixelSize(resId);
    }

    /**
     * The presenter type must match the view types handled in createViewHolder.
     */
    public static HostBase createPresenter() {
        return isNewUiEnabled() ? new VisibleItemsTracker() : new GridTabPresenter();
    }

    public static BaseItemHolder createViewHolder(ViewGroup viewgroup, DragDropLayout dragdroplayout, ListenerRegistry listenerregistry, ModeObservable observable, ViewHolderDetachListener viewholderdetachlistener, GridViewHolderCallback gridviewholdercallback, int i)
    {
        if (i == VisibleItemsTracker.viewTypeId)
        {
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(2130968764, viewgroup, false);
            return new FavoritePagerHolder(view, dragdroplayout, listenerregistry, viewholderdetachlistener);
        }
        if (i == GridTabPresenter.viewType)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
            View view1 = layoutinflater.inflate(2130968765, viewgroup, false);
            return new GridViewHolder(view1, dragdroplayout, listenerregistry, observable, viewholderdetachlistener, gridviewholdercallback);
        }
        // Returns null for any view type that neither presenter defines.
        return null;
    }

    public static int getColumnCount() {
        return AppContext.getResources().getInteger(2131623962);
    }

    static int getItemMargin(Resources resources) {
        int resId = isNewUiEnabled() ? 2131558729 : 2131558439;
        return resources.getDimensionPixelSize(resId);
    }

    public static boolean isNewUiEnabled() {
        return newUiEnabled && AbTestingConfig.getInstance().isSpeedDialTest();
    }
}
