/*
 * Creates holders for inner publisher cards and for the three video card types, each from its own
 * layout; other view types give null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class FeedViewHolderFactory implements ViewTypeHolderFactory {

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;
        View view;
        if (viewType == PublisherItem.TYPE_COMPOSITE_INNER_PUBLISHER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publisher_card, parent, false);
            holder = new PublisherCardHolder(view);
        } else if (viewType == ContentItemType.TYPE_VIDEO_CARD_LARGE ||
                viewType == ContentItemType.TYPE_VIDEO_CARD_SMALL ||
                viewType == ContentItemType.TYPE_VIDEO_CARD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card, parent, false);
            // All three video types share one layout and an InlineVideoCardHolder with null
            // collaborators and every flag false.
            holder = new InlineVideoCardHolder(view, null, null, null, null, false, false, false, false);
        }
        return holder;
    }
}
