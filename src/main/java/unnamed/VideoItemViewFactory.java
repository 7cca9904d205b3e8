/*
 * Creates video card holders for content item rows. Regular and compact rows get a holder on the
 * swipe video card layout, expanded rows get the same layout with one constructor flag set, and
 * any other view type gets null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class VideoItemViewFactory implements ViewTypeHolderFactory {

    VideoItemViewFactory() {
        // package private constructor
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;

        // Regular and compact types produce identical holders; only the expanded branch sets the
        // third boolean argument to true.
        boolean found = viewType == ContentItemType.VIEW_TYPE_REGULAR
                || viewType == ContentItemType.VIEW_TYPE_COMPACT;

        if (found) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.video_card_swipe, parent, false);
            holder = new VideoViewHolder(view, null, null,
                    null, null, false, false, false, false, false);
        } else if (viewType == ContentItemType.VIEW_TYPE_EXPANDED) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.video_card_swipe, parent, false);
            holder = new VideoViewHolder(view, null, null,
                    null, null, false, false, true, false, false);
        }

        return holder;
    }
}
