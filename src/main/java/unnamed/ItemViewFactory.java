/*
 * Creates holders for two view types: article items become a ContentView in a ContentItemHolder,
 * and TeamCell items an inflated divider layout in a FrameViewHolder. Article clicks go to a
 * DismissingCardClickListener, which reads this factory's provider and listener fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ItemViewFactory implements ViewTypeHolderFactory {
    /**
     * Built with this factory, so the click handler sees the provider and listener passed to the
     * constructor.
     */
    private final ContentCardClickListener clickAdapterListener = new DismissingCardClickListener(this);
    final FeedCardActions provider;
    final CardClickListener2 listener;

    public ItemViewFactory(FeedCardActions provider, CardClickListener2 listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int id) {
        final BaseItemHolder vh;
        if (id == ArticleItem.viewType) {
            Context context = parent.getContext();
            ContentView contentView = new ContentView(context);
            // The content view is built in code, with no layout inflation.
            vh = new ContentItemHolder(contentView, clickAdapterListener, true);
        } else if (id == TeamCell.TYPE_ID2) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without attaching, as RecyclerView adds the view itself.
            View contentView = inflater.inflate(R.layout.tab_button_divider, parent, false);

            vh = new FrameViewHolder(contentView, parent);
        } else {
            // Any other view type yields null.
            vh = null;
        }
        return vh;
    }
}
