/*
 * Wraps a start page source so that its data source reports the ad-mixed item list kept by an
 * AdInserter, while the current index and index listeners still come from the wrapped source. The
 * constructor registers the inserter's ad pool as an observer of the source, and onDetach removes
 * every ad and then unregisters the pool, so the two calls must pair up. Lifecycle calls reach the
 * source's own data source when it has one. Attach, resume and pause then notify each ad item, and
 * start and destroy first put back loaded ads chosen by a filter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class AdFeedController implements AdEventSource, StartPageSource, ContentLoaderBase{
    private final StartPageSource delegate;
    private final AdInserter config;
    private final AdapterObservers listeners;
    private final Lazy<CompositeViewHolderFactory> premiumPager;
    private final Lazy<CompositeViewHolderFactory> regularPager;
    AdFeedController(StartPageSource adapter, AdInserter inserter) {
        delegate = adapter;
        // Two view factories held behind Lazy wrappers and read with get(): the premium one (true)
        // backs getSecondaryFactory, and the regular one (false) backs getPrimaryFactory.
        premiumPager=new ParamsRequest(this,adapter,true);
        regularPager=new ParamsRequest(this,adapter,false);
        listeners=inserter.adapter;
        config=inserter;
        // The pool follows the source's range changes from the start; onDetach removes it.
        adapter.addObserver(config.adPool);
    }
    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        // When the source has no data source of its own, nothing runs and the callback is never
        // called.
        ContentLoaderBase dataSource=this.delegate.getDataSource();
        if(dataSource!=null) {
            dataSource.checkAll(callback);
        }
    }
    @Override
    public final void addChangeListener(IndexListener indexListener) {
        this.delegate.addChangeListener(indexListener);
    }
    @Override
    public final void removeChangeListener(IndexListener indexListener) {
        this.delegate.removeChangeListener(indexListener);
    }
    @Override
    public final void addObserver(RangeObserver rangeObserver) {
        // Range observers attach to the inserter's shared observers, which are the ones its item
        // list notifies, while index listeners above go to the wrapped source.
        this.listeners.addObserver(rangeObserver);
    }

    @Override
    public final void  removeObserver(RangeObserver rangeObserver) {
        this.listeners.removeObserver(rangeObserver);
    }
    @Override
    public final int getCurrentIndex() {
        return delegate.getCurrentIndex();
    }
    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return premiumPager.get();
    }
    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return regularPager.get();
    }
    @Override
    public final ContentLoaderBase getDataSource() {
        // Returns itself, so callers read sizes and items from the inserter's list rather than
        // from the source's list.
        return this;
    }

    @Override
    public final int getSize() {
        return config.items.size();
    }
    @Override
    public final List<AdapterItem> getItemList() {
        // Read-only view over the inserter's live list; later changes made by the inserter show
        // through it.
        return Collections.unmodifiableList(config.items);
    }
    @Override
    public final void onAttach() {
        // The source's loader is attached first, and each ad item is told afterwards.
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
           loader.onAttach();
        }
        for (AdAdapterItem item:config.getAdItems()){
            item.notifyAttached();
        }
    }
    @Override
    public final void onDetach() {
        AdInserter inserter=this.config;
        // Takes every ad out of the list before the pool stops following the source.
        inserter.adPool.removeAdsFrom(0);
        delegate.removeObserver(inserter.adPool);
        // Also drops the inserter's config listener and stops scroll tracking, so the inserter
        // gets no further config or scroll updates after detach.
        inserter.adConfigManager.listeners.remove(inserter.configListener);
        inserter.stopScrollTracking();
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
            loader.onDetach();
        }
    }
    @Override
    public final void onStart() {
        AdInserter keeper=this.config;
        // On start, every loaded ad is accepted by the filter and put back into the list.
        keeper.reinsertAds(keeper.filterLoadedAds(AlwaysAcceptFilter.ACCEPT_ALL));
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
            loader.onStart();
        }
    }
    @Override
    public final void onResume() {
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
            loader.onResume();
        }
        for (AdAdapterItem item:config.getAdItems()){
            item.notifyResumed();
        }
    }
    @Override
    public final void onPause() {
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
            loader.onPause();
        }
        for (AdAdapterItem item:config.getAdItems()){
            item.notifyPaused();
        }
    }
    @Override
    public final void onStop() {
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
            loader.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        AdInserter keeper=this.config;
        // On destroy, only loaded ads that the unused-ad filter accepts are put back, and this
        // happens before the source's loader is destroyed.
        keeper.reinsertAds(keeper.filterLoadedAds(UnusedAdFilter.INSTANCE));
        ContentLoaderBase loader=delegate.getDataSource();
        if (loader!=null) {
            loader.onDestroy();
        }
    }
    @Override
    public final ViewTypeHolderFactory getImpressions() {
        return new SmallAdStyle();
    }
    @Override
    public final ViewTypeHolderFactory getClicks() {
        return new LargeAdStyle();
    }
    @Override
    public final void attachRecyclerView( RecyclerView recyclerView) {
    }


}
