/*
 * Card with a divider that holds a nested list, inflated from feed_follow_video_card. Its nested
 * adapter registers ThemedSpacerHolder for view type 9. The data source is built from the item's
 * data list on first request and cached until clearItems drops it.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ListCardHolder extends FeedHolder {

    public static final ViewHolderFactory<ListCardHolder> FACTORY = (inflater, parent) -> {
        final View view = inflater.inflate(R.layout.feed_follow_video_card, parent, false);
        return new ListCardHolder(view);
    };

    private ListCardAdapter adapter3;

    private ListCardHolder(View view) {
        super(view, R.dimen.social_card_divider_height, R.color.social_card_divider);
    }

    @Override
    public final void setupAdapter() {
        adapter.registerViewType(9, ThemedSpacerHolder.FACTORY);
    }

    @Override
    public final FeedItemSource getDataSource() {
        if (adapter3 == null) {
            // The item's data must be a List.
            adapter3 = new ListCardAdapter(this, (List) getItem().data);
        }
        return adapter3;
    }

    @Override
    public final void clearItems() {
        adapter3 = null;
    }
}
