/*
 * Card that holds a nested list of reply rows built by ReplyTextHolder.CARD_FACTORY for view type
 * 12298. ReplyClickListener re-reports events from those rows as events of this card. The data
 * source wraps the item's data list, is created on first request and is dropped by clearItems.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ReplyCardHolder extends FeedHolder {

    public static final ViewHolderFactory<ReplyCardHolder> FACTORY = (inflater, parent) ->
            new ReplyCardHolder(inflater.inflate(R.layout.feed_follows_reply_card, parent, false));

    private ReplyCardAdapter adapter4;

    private ReplyCardHolder(View view) {
        super(view, 0, 0);
    }

    @Override
    public final void bindClickListener(ItemEventListener parent) {
        super.bindClickListener(parent);
        // Assigned after the super call, so it replaces whatever listener the base class set.
        listener = new ReplyClickListener(this, parent);
    }

    @Override
    public final void setupAdapter() {
        adapter.registerViewType(12298, ReplyTextHolder.CARD_FACTORY);
    }

    @Override
    public final FeedItemSource getDataSource() {
        if (adapter4 == null) {
            adapter4 = new ReplyCardAdapter(this, (List) getItem().data);
        }
        return adapter4;
    }

    @Override
    public final void clearItems() {
        adapter4 = null;
    }
}
