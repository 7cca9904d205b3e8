/*
 * Maps a child view type to a holder by inflating the matching layout for resizable cards,
 * publisher carousels, video shows or compact news clips. Unknown types give null, and the
 * unsupported reserved type throws UnsupportedOperationException. actionListener is a final null,
 * so resizable holders get no FeedCardActions; the no-arg constructor also passes null click and
 * bind callbacks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CarouselViewHolderFactory implements ViewTypeHolderFactory {
    protected final CardClickListener2 clickListener;
    protected final ItemBindCallback bindCallback;

    private final FeedCardActions actionListener = null;

    public CarouselViewHolderFactory() {
        this(null, null);
    }

    public CarouselViewHolderFactory(CardClickListener2 clickListener, ItemBindCallback bindCallback) {
        this.clickListener = clickListener;
        this.bindCallback = bindCallback;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder;
        Context context;
        View view;
        // Resizable cards use the shared card layout under their size variant's theme.
        if (viewType == FeedItem2.TYPE_RESIZABLE) {
            view = ViewUtils3.inflateView(parent, R.layout.card_ui, R.style.CardResizable);
            holder = new ResizableCardViewHolder(view, actionListener);
        } else if (viewType == FeedItem2.TYPE_RESIZABLE_COMPACT) {
            view = ViewUtils3.inflateView(parent, R.layout.card_ui, R.style.CardResizableCompact);
            // The true flag selects ResizableCardViewHolder's compact width and height.
            holder = new ResizableCardViewHolder(view, actionListener, true);
        } else if (viewType == ReservedItemTypes.TYPE_UNSUPPORTED) {
            throw new UnsupportedOperationException();
        } else if (viewType == PublisherItem.TYPE_PUBLISHERS_CAROUSEL_FEED) {
            context = parent.getContext();
            view = LayoutInflater.from(context).inflate(R.layout.publishers_feed_item, parent, false);
            holder = new PublisherCardHolder(view);
        } else if (viewType == PublisherItem.TYPE_PUBLISHERS_CAROUSEL_MORE_RELATED) {
            context = parent.getContext();
            view = LayoutInflater.from(context).inflate(R.layout.publishers_feed_item, parent, false);
            holder = new PublisherCardHolder(view);
        } else if (viewType == PublisherItem.TYPE_PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER) {
            context = parent.getContext();
            view = LayoutInflater.from(context).inflate(R.layout.publishers_feed_item, parent, false);
            holder = new ThemedCardHolder(view);
        } else if (viewType == ContentItemType.TYPE_VIDEO_SHOW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_show, parent, false);
            holder = new CompactCardViewHolder(view, false);
        } else if (viewType == ContentItemType.TYPE_VIDEO_SHOW_COMPACT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_show, parent, false);
            holder = new CompactCardViewHolder(view, true);
        } else if (viewType == NewsClipCard.SMALL_CARD_TYPE_ID || viewType == NewsClipCard.RELATED_CARD_TYPE_ID) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compact_news, parent, false);
            holder = new CompactNewsCardHolder(view, bindCallback);
        } else {
            holder = null;
        }

        return holder;
    }
}
