/*
 * Runs the single favorites row on the start page and reports which favorite tabs are on screen.
 * Reports go through requestItems, which acts only while the row is selected and visible, and
 * loadedIds prevents repeats unless the new tab UI is on. Helper classes share the package fields.
 * FollowingPositionListener sets selected. RefreshRunnable uses scheduled and dirty to hold
 * requests back until a pending grid layout runs. FollowingPageChangeListener requests again when
 * a holder detaches. ReloadSubscriber either requests or clears loadedIds on position events.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FollowingController extends FixedAdapter implements ContentLoaderBase {
   /**
    * Set while the row is on screen; requestItems does nothing while it is false.
    */
   boolean selected;
   /**
    * True between a grid bind and its pending layout action; requests made during that time only
    * set dirty.
    */
   boolean scheduled;
   boolean dirty;
   private final HostBase feedSource;
   private final ReloadSubscriber eventReceiver;
   /**
    * Tabs already reported; cleared on show, on resume and on non-zero position events, so those
    * tabs can be reported again.
    */
   final Set<FavoriteNode> loadedIds;
   final FollowingPageChangeListener visibilityListener;
   private final FollowingPositionListener selectionListener;

   public FollowingController(HostBase feedSource, DragDropLayout dragLayout, ListenerRegistry listenerRegistry, ModeObservable delegate) {
      // The row holds exactly one item, the feed source itself.
      super(Collections.singletonList(feedSource), new FavoritesHolderFactory(dragLayout, listenerRegistry), null);
      this.selectionListener = new FollowingPositionListener(this);
      this.eventReceiver = new ReloadSubscriber(this);
      this.loadedIds = new HashSet();
      this.visibilityListener = new FollowingPageChangeListener(this);
      // The factory set up by the superclass is filled in here; FavoritesHolderFactory throws if its
      // delegate or visibility callback is missing when a holder is created.
      FavoritesHolderFactory factory = (FavoritesHolderFactory)this.getPrimaryFactory();
      factory.scrollListener = new RefreshRunnable(this);
      factory.delegate = delegate;
      factory.visibilityCallback = this.visibilityListener;
      this.feedSource = feedSource;
      // onDestroy undoes this observer and the bus registration.
      this.feedSource.events.observePosition(this.selectionListener);
      EventBus.register(this.eventReceiver);
   }

   public final void loadItems(ValueConsumer<Boolean> callback) {
      // The items are fixed, so loading reports success at once; a null callback is allowed.
      if(callback != null) {
         callback.accept(true);
      }

   }

   public final ContentLoaderBase getDataSource() {
      return this;
   }

   public final void onShown() {
      this.loadedIds.clear();
      this.requestItems();
   }

   public final void onHidden() {
      // Drops a deferred request so that RefreshRunnable does not replay it after the row is
      // hidden.
      this.dirty = false;
   }

   public final void onStart() {}

   public final void onStop() {}

   public final void onPause() {}

   public final void onResume() {
      this.loadedIds.clear();
      this.requestItems();
   }

   public final void onDestroy() {
      this.dirty = false;
      FollowingPageChangeListener listener = this.visibilityListener;
      listener.pending = false;
      listener.controller.feedSource.events.removePositionObserver(listener.controller.selectionListener);
      EventBus.unregister(listener.controller.eventReceiver);
   }

   // Posts an event for each tab that is at least 33% visible; deferred while a layout pass is pending.
   final void requestItems() {
      // Nothing is reported while the row is unselected or the source reports 0% visibility.
      if(this.selected && this.feedSource.events.getVisibilityPercent() != 0) {
         if(this.scheduled) {
            this.dirty = true;
         } else {
            List tabs = this.feedSource.getItems();
            if(tabs != null) {
               int count = tabs.size();

               for(int i = 0; i < count; ++i) {
                  TabPosition tabPosition = (TabPosition)tabs.get(i);
                  // Unless the new tab UI is on, a tab is posted once per clearing of loadedIds;
                  // e.g. a tab at 50% is posted and recorded, while one at 20% is skipped and may
                  // be posted later.
                  if((!this.loadedIds.contains(tabPosition.tab) || TabViewFactory.isNewUiEnabled()) && tabPosition.position >= 33) {
                     EventBus.post(new DefaultFavoriteItem(tabPosition.tab));
                     this.loadedIds.add(tabPosition.tab);
                  }
               }
            }

         }
      }
   }
}
