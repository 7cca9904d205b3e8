/*
 * Builds holders for favorite tabs by handing creation to TabViewFactory. The owner assigns the
 * delegate, visibility callback and scroll listener after construction.
 */
package unnamed;

import android.view.ViewGroup;

final class FavoritesHolderFactory implements ViewTypeHolderFactory {
   ModeObservable delegate;
   GridViewHolderCallback scrollListener;
   private final ListenerRegistry listenerRegistry;
   private final DragDropLayout dragLayout;
   ViewHolderDetachListener visibilityCallback;

   FavoritesHolderFactory(DragDropLayout dragLayout, ListenerRegistry listenerRegistry) {
      this.dragLayout = dragLayout;
      this.listenerRegistry = listenerRegistry;
   }

   public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Both delegate and visibilityCallback must be set before the first holder is created;
      // scrollListener is passed on even when it is null.
      if(this.visibilityCallback == null || this.delegate == null) {
         throw new NullPointerException("Delegate or scroll listener not set.");
      } else {
         return TabViewFactory.createViewHolder(parent, this.dragLayout, this.listenerRegistry, this.delegate, this.visibilityCallback, this.scrollListener, viewType);
      }
   }
}
