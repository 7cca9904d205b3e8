/*
 * Enumerates the layouts a publisher card can take. Each is tied one to one to a view-type id from
 * PublisherItem, which returns it from computeViewType so the adapter can pick the matching
 * holder.
 */
package unnamed;

public enum PublisherCardType {
    VIDEO_DETAIL(PublisherItem.TYPE_VIDEO_DETAIL),
    PUBLISHER_BAR(PublisherItem.TYPE_PUBLISHER_BAR),
    PUBLISHER_DETAIL(PublisherItem.TYPE_PUBLISHER_DETAIL),
    VIDEO_THEATER(PublisherItem.TYPE_VIDEO_THEATER),
    FOLLOWING_PUBLISHERS(PublisherItem.TYPE_FOLLOWING_PUBLISHERS),
    PUBLISHERS_CAROUSEL_FEED(PublisherItem.TYPE_PUBLISHERS_CAROUSEL_FEED),
    PUBLISHERS_CAROUSEL_MORE_RELATED(PublisherItem.TYPE_PUBLISHERS_CAROUSEL_MORE_RELATED),
    PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER(PublisherItem.TYPE_PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER),
    COMPOSITE_INNER_PUBLISHER(PublisherItem.TYPE_COMPOSITE_INNER_PUBLISHER);

    /**
     * Returned as the adapter view type for items of this card type.
     */
    final int typeId;

    PublisherCardType(int typeId) {
        this.typeId = typeId;
    }
}
