/*
 * Fixed list of favorite tab items that posts a DefaultFavoriteItem for each item that is mostly
 * on screen. It reports when shown, when resumed, and on a position event at 0. It keeps no record
 * of tabs already reported, so each trigger can post the same tab again. Its event subscriber is
 * registered in the constructor and removed in onDestroy.
 */
package unnamed;

import java.util.List;

public final class VisibleItemsController extends FixedAdapter implements ContentLoaderBase {
   private final StateChangeSubscriber eventReceiver = new StateChangeSubscriber(this);

   public VisibleItemsController(List<AdapterItem> items, int layoutType) {
      super(items, null, new VisibilityViewFactory(layoutType));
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
      this.reportVisibility();
   }

   public final void onHidden() {}

   public final void onStart() {}

   public final void onStop() {}

   public final void onPause() {}

   public final void onResume() {
      this.reportVisibility();
   }

   public final void onDestroy() {
      EventBus.unregister(this.eventReceiver);
   }

   // Posts an event for each item whose view is at least 33% visible on screen.
   final void reportVisibility() {
      int count = this.getSize();
      List items = this.getItemList();

      for(int i = 0; i < count; ++i) {
         // Every item must be a TabItemModel; any other type throws ClassCastException.
         TabItemModel item = (TabItemModel)items.get(i);
         TabPosition tabPosition;
         // Items without a bound view are skipped.
         if(item.view == null) {
            tabPosition = null;
         } else {
            int percent;
            // getGlobalVisibleRect fills bounds with the on-screen part and returns false when
            // none of the view is visible.
            if(!item.view.getGlobalVisibleRect(item.bounds)) {
               percent = 0;
            } else {
               int visibleArea = item.bounds.height() * item.bounds.width();
               int totalArea = item.view.getHeight() * item.view.getWidth();
               // Guards the division for views that have not been laid out yet.
               if(totalArea == 0) {
                  percent = 0;
               } else {
                  // Integer percent of the view's area on screen; e.g. a 100x200 view showing
                  // 100x80 gives 8000*100/20000 = 40, which passes the 33 threshold.
                  percent = visibleArea * 100 / totalArea;
               }
            }

            if(percent > 0) {
               tabPosition = new TabPosition(item.tab, percent);
            } else {
               tabPosition = null;
            }
         }

         if(tabPosition != null && tabPosition.position >= 33) {
            EventBus.post(new DefaultFavoriteItem(tabPosition.tab));
         }
      }

   }
}
