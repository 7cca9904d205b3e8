/*
 * A gallery article that keeps an image list and a thumbnail URL list. It uses the first thumbnail
 * as the base article's thumbnail and reports whether any image has a URL.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class GalleryNewsItem extends Article2 {
    public final List<GalleryImage> images;
    public final List<Uri> urls;

    public GalleryNewsItem(String title, String type, String sourceName, Uri sourceUri, long timestamp,
                           String label, String category, int shareCount, int reactionCount, int bookmarkCount,
                           int viewCount, String description, String detail, List<NewsType> newsTypes,
                           String[] keywords, Uri mediaUrl, String id, List<Uri> thumbnailUrls,
                           List<GalleryImage> images, PublisherInfo publisher, long publishTime,
                           TrackingInfo trackingInfo, List<Tag> locationTags, List<Tag> hashtags,
                           FeedSource feedSource, int commentCount, Uri avatarUrl) {
        // thumbnailUrls must hold at least one entry, or get(0) throws. The summary is empty, both
        // article URIs are Uri.EMPTY and there is no open type.
        super(title, type, "", sourceName, thumbnailUrls.get(0), OpenType2.NONE, Uri.EMPTY, Uri.EMPTY,
                sourceUri, timestamp, label, category, shareCount, reactionCount, bookmarkCount, viewCount,
                description, detail, newsTypes, keywords, mediaUrl, id, publisher, publishTime,
                trackingInfo, locationTags, hashtags, feedSource, commentCount, avatarUrl);
        // These are read-only views over the passed lists, so later changes made through the
        // original lists still show through.
        this.urls = Collections.unmodifiableList(thumbnailUrls);
        this.images = Collections.unmodifiableList(images);
    }

    public final boolean hasImages() {
        // Returns true at the first image with a non-null url. An empty list gives false.
        for (GalleryImage image : this.images) {
            if (image.url != null) {
                return true;
            }
        }
        return false;
    }
}
