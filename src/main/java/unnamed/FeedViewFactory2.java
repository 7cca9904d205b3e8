/*
 * Creates video card holders for the three video view types and returns null for any other type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class FeedViewFactory2 implements ViewTypeHolderFactory {
   FeedViewFactory2() {}

   public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder;
      // Large video uses the footer layout with the tenth argument set to true. Compact and plain
      // video share the regular layout and differ only in the eighth argument, which is true for
      // VIDEO.
      if(viewType == ContentItemType.LARGE_VIDEO) {
         holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_footer, parent, false), null, null, null, null, false, false, false, false, true);
      } else if(viewType == ContentItemType.COMPACT_VIDEO) {
         holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_regular, parent, false), null, null, null, null, false, false, false, false, false);
      } else if(viewType == ContentItemType.VIDEO) {
         holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_regular, parent, false), null, null, null, null, false, false, true, false, false);
      } else {
         holder = null;
      }

      return (BaseItemHolder)holder;
   }
}
