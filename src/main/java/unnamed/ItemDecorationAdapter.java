/*
 * Switches start-page content between a loading placeholder and a cached page, driven by the state
 * index of whichever StartPageSource the callback provider currently holds. create builds a
 * ViewModeController from two view factories plus the caller's provider. The adapter follows the
 * provider's item through onItemChanged and forwards index changes to that controller. It
 * registers itself as the provider's callback only after handling the initial item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public final class ItemDecorationAdapter extends SwitchableAdapter implements ItemCallback2 {
    private StartPageSource innerProvider;
    private final ViewModeController helper;

    public ItemDecorationAdapter(final CallbackProvider callbackProvider, ViewModeController helper) {
        super(helper);
        this.helper = helper;
        StartPageSource item = callbackProvider.getItem();
        if (item != null) {
            onItemChanged(item);
        }
        callbackProvider.setCallback(this);
    }

    /**
     * The controller starts at the current item's index, or at AdapterState.LOADED when the
     * provider has no item yet.
     */
    public static ItemDecorationAdapter create(final ProviderFactory factory, AdapterProvider provider, final CallbackProvider callbackProvider) {
        int currentIndex;
        StartPageSource item = callbackProvider.getItem();
        if (item == null) currentIndex = AdapterState.LOADED;
        else currentIndex = item.getCurrentIndex();
        ViewModeController helper = new ViewModeController(new AdapterProvider() {
            public final StartPageSource getAdapter() {
                return new SingletonFeedController(R.layout.start_page_feed_loading);
            }
        }, new AdapterProvider() {
            // The page view puts a LoadingSection row before the cached provider, and registers
            // that provider as the callback when this view is built.
            public final StartPageSource getAdapter() {
                CachingPageProvider adapter = new CachingPageProvider(factory, callbackProvider.getItem());
                callbackProvider.setCallback(adapter);
                SwitchableAdapter adapter2 = new SwitchableAdapter(adapter);
                CompositeAdapter adapter3 = new CompositeAdapter();
                List<StartPageSource> list = Arrays.asList(new LoadingSection(), adapter2);
                adapter3.setChildren(list, null);
                return adapter3;
            }
        }, provider, currentIndex);
        return new ItemDecorationAdapter(callbackProvider, helper);
    }

    /**
     * A missing source counts as LOADED, so dropping the source reads the same as a finished load.
     */
    private int getCount() {
        return innerProvider == null ? AdapterState.LOADED : innerProvider.getCurrentIndex();
    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        if (innerProvider != null) {
            innerProvider.attachRecyclerView(recyclerView);
        }
    }

    /**
     * Example: with no source (LOADED) and a new source at LOADING, helper receives
     * onIndexSelected(LOADING); passing the current source again does nothing. The helper's change
     * listener moves from the old source to the new one.
     */
    public final void onItemChanged(StartPageSource source) {
        int index = getCount();
        if (source != innerProvider) {
            if (innerProvider != null) {
                innerProvider.removeChangeListener(helper);
            }
            innerProvider = source;
            int currentIndex = getCount();
            if (currentIndex != index) {
                helper.onIndexSelected(currentIndex);
            }
            if (innerProvider != null) {
                innerProvider.addChangeListener(helper);
            }
        }
    }
}
