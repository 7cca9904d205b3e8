/*
 * An article that carries two extra URIs, primary and secondary, beside every field of the base
 * article. The constructor forwards all other arguments unchanged and in order to the base type,
 * and keeps the two URIs as final fields.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class DualUriNewsItem extends Article2 {
    public final Uri primaryUri;
    public final Uri secondaryUri;

    public DualUriNewsItem(String title, String type, String summary, String sourceName, Uri thumbnailUri,
                           OpenType2 openType, Uri articleUri, Uri originalUri, Uri sourceUri, long timestamp,
                           String label, String category, int shareCount, int reactionCount, int bookmarkCount,
                           int viewCount, String description, String detail, List<NewsType> newsTypes,
                           String[] keywords, Uri mediaUrl, String id, Uri primaryUri, Uri secondaryUri,
                           PublisherInfo publisher, long publishTime, TrackingInfo trackingInfo,
                           List<Tag> locationTags, List<Tag> hashtags, FeedSource feedSource,
                           int commentCount, Uri avatarUrl, int primaryTag) {
        // Every argument except primaryUri and secondaryUri goes to the base constructor, with
        // primaryTag passed last.
        super(title, type, summary, sourceName, thumbnailUri, openType, articleUri, originalUri, sourceUri,
                timestamp, label, category, shareCount, reactionCount, bookmarkCount, viewCount,
                description, detail, newsTypes, keywords, mediaUrl, id, publisher, publishTime, trackingInfo,
                locationTags, hashtags, feedSource, commentCount, avatarUrl, primaryTag);
        // The two URIs are stored as given, with no null check or parsing.
        this.primaryUri = primaryUri;
        this.secondaryUri = secondaryUri;
    }
}
