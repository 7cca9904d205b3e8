/*
 * An article holding a publisher and its recommended videos; it tags the publisher as coming from
 * the recommendation page.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class PublisherPageItem extends Article2 {
    public final int contentHash;
    public final PublisherInfo publisher;
    public final List<MultiUrlNewsItem> recommendations;

    public PublisherPageItem(String id, long timestamp, PublisherInfo publisher, long dataUpdateTime,
                             List<MultiUrlNewsItem> recommendations, TrackingInfo trackingInfo, FeedSource feedSource) {
        super("", id, "", null, Uri.EMPTY, OpenType2.NONE, Uri.EMPTY, Uri.EMPTY, null, timestamp, null, null, 0, 0, 0, 0, null, null,
              null, null, null, "", null, dataUpdateTime, trackingInfo, null, null, feedSource, 0, null);
        this.publisher = publisher;
        this.recommendations = recommendations;
        // Writes into the passed publisher's shared extra object, so every holder of that instance
        // sees the new source and url.
        this.publisher.extra.source = PageSource.PUBLISHER_RECOMMENDATION_PAGE;
        this.publisher.extra.url = trackingInfo.relatedOriginalNewsEntryId;

        // 527 is 17 times 31, so the hash starts like 17 folded with the publisher. Each
        // recommendation is then folded in order, so reordering them changes the result.
        int result = this.publisher.hashCode() + 527;
        for (MultiUrlNewsItem item : this.recommendations) {
            result = (result * 31) + item.hashCode();
        }
        this.contentHash = result;
    }
}
