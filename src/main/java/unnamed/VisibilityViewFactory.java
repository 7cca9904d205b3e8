/*
 * Creates circular avatar tile holders with the stored layout type for favorite tab items, and
 * null for any other view type.
 */
package unnamed;

import android.view.ViewGroup;

final class VisibilityViewFactory implements ViewTypeHolderFactory {
   private final int layoutType;

   VisibilityViewFactory(int layoutType) {
      this.layoutType = layoutType;
   }

   public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder;
      if(viewType == TabItemModel.viewType) {
         holder = new FavoriteTileHolder(new CircularAvatarView(parent.getContext(), this.layoutType));
      } else {
         holder = null;
      }

      return (BaseItemHolder)holder;
   }
}
