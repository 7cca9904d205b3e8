/*
 * Inflates the layout for each video theater view type and wraps it in the matching holder. The
 * shared AnimatedViewGroups goes to each card holder, and the fragment manager and PlayerListener
 * go to article cards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentManager;

/**
 * Factory to create view holder for card view types for the video theater feed.
 */
final class TheaterCardHolderFactory implements ViewTypeHolderFactory {
    private FragmentManager pageHost;
    private AnimatedViewGroups actionHandler;
    private PlayerListener cardBinder;

    TheaterCardHolderFactory(AnimatedViewGroups actionHandler, FragmentManager pageHost, PlayerListener cardBinder) {
        this.actionHandler = actionHandler;
        this.pageHost = pageHost;
        this.cardBinder = cardBinder;
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;

        // Image, video and article items all share the article card layout and FeedbackCardHolder.
        if (viewType == ContentItemType.TYPE_IMAGE || viewType == ContentItemType.TYPE_VIDEO || viewType == ContentItemType.TYPE_ARTICLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fe_article_card, parent, false);
            holder = new FeedbackCardHolder(itemView, actionHandler, pageHost, cardBinder);
        } else if (viewType == PublisherItem.TYPE_VIDEO_THEATER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_publisher_theater_card, parent, false);
            // The section's publisher card uses the theater-specific publisher layout.
            holder = new PublisherAvatarHolder(itemView, actionHandler);
        } else if (viewType == PublisherGroupItem.TYPE_PUBLISHER_LIST) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_carousel_more, parent, false);
            // The related-publishers card also receives the parent, which CarouselHolder needs.
            holder = new MoreCardViewHolder(itemView, parent, actionHandler);
        } else if (viewType == TheaterFeedController.VIEW_TYPE_END) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_bottom_loading, parent, false);
            // The end marker uses the bottom loading layout with a plain holder.
            holder = new BaseItemHolder(itemView);
        }
        // Any other view type gets null.
        return holder;
    }
}
