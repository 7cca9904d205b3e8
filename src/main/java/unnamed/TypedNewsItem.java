/*
 * An article with one extra image URI. The view count is fixed at 0, and description, detail and
 * keywords are fixed at null; the rest is forwarded to the base type.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class TypedNewsItem extends Article2 {
    public final Uri imageUri;

    public TypedNewsItem(String title, String type, String summary, String sourceName, Uri thumbnailUri,
                         OpenType2 openType, Uri articleUri, Uri originalUri, Uri sourceUri, long timestamp,
                         String label, String category, int shareCount, int reactionCount, int bookmarkCount,
                         List<NewsType> newsTypes, Uri mediaUrl, String id, Uri avatarUrl, Uri imageUri,
                         PublisherInfo publisher, long publishTime, TrackingInfo trackingInfo,
                         List<Tag> locationTags, List<Tag> hashtags, FeedSource feedSource, int commentCount) {
        // avatarUrl, which comes before imageUri in the parameters, lands last in the base call,
        // while imageUri is kept only in this class.
        super(title, type, summary, sourceName, thumbnailUri, openType, articleUri, originalUri, sourceUri,
                timestamp, label, category, shareCount, reactionCount, bookmarkCount, 0,
                null, null, newsTypes, null, mediaUrl, id, publisher, publishTime,
                trackingInfo, locationTags, hashtags, feedSource, commentCount, avatarUrl);
        // Stored as given, with no null check.
        this.imageUri = imageUri;
    }
}
