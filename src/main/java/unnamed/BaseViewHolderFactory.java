/*
 * Turns a view type into a new holder and inflates its layout from the parent's context without
 * attaching it to the parent. Each branch compares against a generated type constant, and the
 * first match wins. An unknown type leaves the holder null. The card holders share the same
 * actions field and click host, and only NewsCardHolder receives the bind callback given to the
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolderFactory implements ViewTypeHolderFactory {
    /**
     * Always null because it is final with a null initializer, so every card holder built here
     * gets null actions.
     */
    protected final FeedCardActions placeholder = null;
    /**
     * Click host handed to the image, multi-image, caption and video card holders.
     */
    protected final CardClickListener2 host;
    /**
     * Handed only to NewsCardHolder, for the big news card type.
     */
    private final ItemBindCallback context;

    BaseViewHolderFactory(CardClickListener2 cardClickListener, ItemBindCallback context) {
        this.host = cardClickListener;
        this.context = context;
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        BaseItemHolder holder = null;
        // These four cell types share the carousel holder and section layout; TeamCell rows use
        // the same layout but the FrameViewHolder subclass.
        if (itemType == ContentViewHolderType.viewType || itemType == ItemCell.TYPE_ID || itemType == HotTopicCarouselItem.VIEW_TYPE || itemType == AltContentViewHolderType.viewType) {
            holder = new CarouselViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_carousel_section, viewGroup, false), viewGroup);
        } else if (itemType == TeamCell.TYPE_ID2) {
            holder = new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_carousel_section, viewGroup, false), viewGroup);
        } else if (itemType == ImageItem.VIEW_TYPE) {
            holder = new ImageCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_card, viewGroup, false), this.placeholder, this.host);
        } else if (itemType == MultiImageItem.TYPE_ID) {
            holder = new MultiImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multi_image_card, viewGroup, false), this.placeholder, this.host);
        } else if (itemType == ContentItemType.VIEW_TYPE) {
            // The video branches differ by layout and flags. This one and the plain type below
            // share the regular layout and differ only in the third flag. The single-layout type
            // matches the plain one except for a true last flag, and the carousel type uses the
            // footer layout with its own flag set.
            holder = new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_card_regular, viewGroup, false), null, null, this.placeholder, this.host, false, false, true, true, false);
        } else if (itemType == ContentItemType.CAROUSEL_VIEW_TYPE) {
            holder = new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_card_footer, viewGroup, false), null, null, this.placeholder, this.host, true, false, false, true, true);
        } else if (itemType == ContentItemType.PLAIN_VIEW_TYPE) {
            holder = new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_card_regular, viewGroup, false), null, null, this.placeholder, this.host, false, false, false, true, false);
        } else if (itemType == ArticleItem2.VIEW_TYPE) {
            // Article rows inflate the city header layout into an image holder that gets neither
            // host nor actions.
            holder = new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_city_header, viewGroup, false));
        } else if (itemType == StaticFeedItem.TYPE_STATIC) {
            holder = new CaptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.caption_card, viewGroup, false), this.placeholder, this.host);
        } else if (itemType == RelatedListItem.TYPE_ID) {
            holder = new RelatedListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_related_list, viewGroup, false));
        } else if (itemType == LocalNewsItem.VIEW_TYPE) {
            holder = new LocalNewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_carousel_section, viewGroup, false), viewGroup);
        } else if (itemType == PublisherGroupItem.TYPE_PUBLISHER_LIST) {
            holder = new CarouselHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.carousel_card, viewGroup, false), viewGroup);
        } else if (itemType == CarouselItem.VIEW_TYPE) {
            holder = new CarouselViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.carousel_list_card, viewGroup, false));
        } else if (itemType == CardListAdapter.TYPE_GROUP_LAYOUT) {
            holder = new DualCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dual_card_item, viewGroup, false));
        } else if (itemType == CardListAdapter.TYPE_SINGLE_LAYOUT) {
            holder = new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_card_regular, viewGroup, false), null, null, this.placeholder, this.host, false, false, false, true, true);
        } else if (itemType == NewsClipCard.BIG_CARD_TYPE_ID) {
            holder = new NewsCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_card_holder, viewGroup, false), this.context);
        }
        // Null for any type not listed above.
        return holder;
    }
}
