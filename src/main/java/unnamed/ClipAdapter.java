/*
 * Item adapter for a clip list fragment whose holders come from the base adapter. A holder that is
 * a RecsysMarker also triggers a call to the fragment's getChildFragmentManager before being
 * returned.
 */
package unnamed;

import android.view.ViewGroup;

final class ClipAdapter extends ItemAdapter {
    final ClipListFragment owner;

    ClipAdapter(ClipListFragment clipListFragment, ObservableItemList itemSource) {
        super(itemSource);
        this.owner = clipListFragment;
    }

    @Override
    public final StableIdItemHolder<FeedItem<?>> createHolder(ViewGroup viewGroup, int viewType) {
        StableIdItemHolder<FeedItem<?>> holder = super.createHolder(viewGroup, viewType);
        if (holder instanceof RecsysMarker) {
            this.owner.getChildFragmentManager();
        }
        return holder;
    }
}
