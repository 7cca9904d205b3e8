/*
 * Card holding a nested list of fixed-size VideoPostHolder rows for view type 12289. Flag 8192 on
 * the card's item is set when a nested video starts through VideoEventForwarder. isRefreshable
 * reports that flag and copies it into the nested list's selection mode. isSwipeable clears the
 * flag, disables selection and always returns true. The data source is built from the item's list
 * on first request and dropped by clearItems.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class VideoListCardHolder extends FeedHolder {

    public static final ViewHolderFactory<VideoListCardHolder> FACTORY = (inflater, parent) -> {
        final View view = inflater.inflate(R.layout.feed_follow_video_card, parent, false);
        return new VideoListCardHolder(view);
    };

    private VideoCardAdapter adapter2;

    private VideoListCardHolder(View view) {
        super(view, R.dimen.social_card_divider_height, R.color.social_card_divider);
    }

    @Override
    public final void bindClickListener(ItemEventListener parent) {
        super.bindClickListener(parent);
        // Set after the super call, so the forwarder replaces the base listener.
        listener = new VideoEventForwarder(this, parent);
    }

    @Override
    public final boolean isRefreshable() {
        boolean hasFlag = getItem().hasFlag(8192);
        recyclerView.setSelectionEnabled(hasFlag);
        return hasFlag;
    }

    @Override
    public final boolean isSwipeable() {
        getItem().removeFlag(8192);
        getRecyclerView().setSelectionEnabled(false);
        return true;
    }

    @Override
    public final void setupAdapter() {
        adapter.registerViewType(12289, VideoPostHolder.FACTORY_WITH_SIZE);
    }

    @Override
    public final FeedItemSource getDataSource() {
        if (adapter2 == null) {
            adapter2 = new VideoCardAdapter(this, (List) getItem().data);
        }
        return adapter2;
    }

    @Override
    public final void clearItems() {
        adapter2 = null;
    }
}
