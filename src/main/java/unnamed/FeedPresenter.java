/*
 * Decides whether the start page shows its default source or a layout placeholder in place of it.
 * Three inputs feed the decision: visibility changes on the last item of the default source,
 * load-state changes on the chosen source, and settings changes. Each path ends in setActive,
 * which flips the active flag and posts a switchSource call to the owning SwitchableAdapter
 * through UiThreads. getAdapter then returns the default source while active is set and the layout
 * placeholder otherwise. reset drops the registrations the constructor made.
 */
package unnamed;

import java.util.List;

public final class FeedPresenter implements SettingsObserver, AdapterSource, PositionListener2, IndexListener {
   public FeedHost host;
   SwitchableAdapter listener;
   private boolean active;
   private StartPageSource layoutProvider;
   private StartPageSource sourceProvider;
   private final StartPageSource defaultProvider;
   private AdapterItem currentItem;
   /**
    * Last visibility state reported for currentItem; it is 0 before any report.
    */
   private int scrollState;
   private final FeedPresenterSubscriber eventReceiver;

   public FeedPresenter(StartPageSource defaultProvider) {
      this.eventReceiver = new FeedPresenterSubscriber(this);
      this.defaultProvider = defaultProvider;
      // The watched item is the last one of the default source, or none when that source is empty;
      // e.g. with 4 items, index 3 is observed.
      int size = this.defaultProvider.getSize();
      if(size == 0) {
         this.setCurrentItem((AdapterItem)null);
      } else {
         List items = this.defaultProvider.getItemList();
         this.setCurrentItem((AdapterItem)items.get(size - 1));
      }

      DiscoverCategoriesSetting.getInstance().addObserver(this);
      EventBus.register(this.eventReceiver);
   }

   private void setCurrentItem(AdapterItem item) {
      // Moves the position observer from the old item to the new one and replays the new item's
      // current state at once, so scrollState is correct without waiting for a change.
      if(item != this.currentItem) {
         if(this.currentItem != null) {
            this.currentItem.events.removePositionObserver(this);
         }

         this.currentItem = item;
         if(this.currentItem != null) {
            this.currentItem.events.observePosition(this);
            this.onPositionChanged(this.currentItem, this.currentItem.events.getState());
         }
      }

   }

   private boolean shouldShowFeed() {
      // The feed shows only when the source is LOADED, the layout is phone, the news tabs are shown, the
      // news source is NewsFeed and discover option 32768 is set.
      return this.sourceProvider != null && this.sourceProvider.getCurrentIndex() == AdapterState.LOADED && AppInitializer.getSettingsManager().getAppLayout() == AppLayout.PHONE && AppInitializer.getSettingsManager().getStartPageTabs() == StartPageTabs.NEWS && AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.NewsFeed && ((DiscoverSettings)DiscoverCategoriesSetting.getInstance().getValue()).hasOption(32768);
   }

   public final StartPageSource getAdapter() {
      StartPageSource adapter;
      // Falls back to the default source until setProvider has set a layout.
      if(!this.active && this.layoutProvider != null) {
         adapter = this.layoutProvider;
      } else {
         adapter = this.defaultProvider;
      }

      return adapter;
   }

   public final boolean hasChanged() {
      return false;
   }

   public final void onIndexSelected(int index) {
      this.refreshActive();
   }

   public final void onPositionChanged(AdapterItem item, int state) {
      if(item == this.currentItem) {
         int reachedEnd;
         // Fires only on a move into FULLY_VISIBLE from either no state or VISIBLE; the previous
         // state is checked before scrollState is overwritten.
         if(this.shouldShowFeed() && (this.scrollState == 0 || this.scrollState == VisibilityState.VISIBLE) && state == VisibilityState.FULLY_VISIBLE) {
            reachedEnd = 1;
         } else {
            reachedEnd = 0;
         }

         this.scrollState = state;
         // This path can only deactivate; reactivation goes through refreshActive.
         if(reachedEnd != 0 && this.active) {
            this.setActive(false);
         }
      }

   }

   public final void reset() {
      // Undoes the constructor's bus and settings registrations, stops observing the item, and
      // destroys the default source's data source.
      EventBus.unregister(this.eventReceiver);
      DiscoverCategoriesSetting.getInstance().removeObserver(this);
      this.setCurrentItem((AdapterItem)null);
      ContentLoaderBase dataSource = this.defaultProvider.getDataSource();
      if(dataSource != null) {
         dataSource.onDestroy();
      }

   }

   public final void setOwner(SwitchableAdapter owner) {
      this.listener = owner;
   }

   public final void setProvider(StartPageSource provider, int layoutType) {
      // Moves this listener from the old source to the new one, so only the current source
      // triggers refreshActive.
      if(this.sourceProvider != null) {
         this.sourceProvider.removeChangeListener(this);
      }

      this.sourceProvider = provider;
      if(this.sourceProvider != null) {
         this.sourceProvider.addChangeListener(this);
      }

      StartPageSource layout;
      // Layout type 0 gets a spacer sized by the header offset dimension; any other type gets an
      // empty adapter.
      if(layoutType == 0) {
         layout = new SpacerAdapter((int)AppContext.getResources().getDimension(R.dimen.start_page_header_offset));
      } else {
         layout = new EmptyAdapter();
      }

      this.layoutProvider = layout;
      if(this.sourceProvider != null) {
         this.sourceProvider.getCurrentIndex();
      } else {
         int state = AdapterState.FAILED;
      }

      this.refreshActive();
   }

   public final void onSettingsChanged(boolean changed) {
      if(!changed) {
         this.refreshActive();
      }

   }

   public final boolean setActive(boolean active) {
      boolean changed;
      // Only a real change posts a switch; the runnable reads listener when it runs, so it uses
      // whatever owner is set at that moment.
      if(this.active != active) {
         this.active = active;
         UiThreads.post(new Runnable() {
            public final void run() {
               if(FeedPresenter.this.listener != null) {
                  FeedPresenter.this.listener.switchSource();
               }

            }
         });
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   final void refreshActive() {
      boolean showFeed;
      if(this.shouldShowFeed() && this.scrollState == VisibilityState.FULLY_VISIBLE) {
         showFeed = true;
      } else {
         showFeed = false;
      }

      // The flag is inverted: active is true exactly when the feed should not show; e.g. with the
      // feed loaded and the item fully visible, setActive(false) is called.
      this.setActive(showFeed ^ true);
   }
}
