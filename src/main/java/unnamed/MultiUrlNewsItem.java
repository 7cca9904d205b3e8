package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class MultiUrlNewsItem extends Article2 {
    public final long timestamp;
    public final List<Uri> imageUris;
    public final long size;
    public final int viewCount;
    public final int commentCount;
    public final int likeCount;
    public final int shareCount;
    public final int rank;

    public MultiUrlNewsItem(String title, String type, String sourceName, Uri originalUri, Uri sourceUri,
                            long articleTime, String label, String category, int shares, int reactions,
                            int bookmarks, List<NewsType> newsTypes, String[] keywords, Uri mediaUrl, String id,
                            List<Uri> imageUris, long timestamp, long size, int viewCount, int commentCount,
                            int likeCount, int shareCount, Uri avatarUrl, int rank, PublisherInfo publisher,
                            long publishTime, TrackingInfo trackingInfo, List<Tag> locationTags,
                            List<Tag> hashtags, FeedSource feedSource, int articleCommentCount) {
        // imageUris must not be empty, because its first entry becomes the thumbnail.
        super(title, type, "", sourceName, imageUris.get(0), OpenType2.NONE, Uri.EMPTY, originalUri,
              sourceUri, articleTime, label, category, shares, reactions, bookmarks, 0,
              null, null, newsTypes, keywords, mediaUrl, id, publisher,
              publishTime, trackingInfo, locationTags, hashtags, feedSource, articleCommentCount, avatarUrl);
        // A read-only view of the caller's list; later changes to that list still show through.
        this.imageUris = Collections.unmodifiableList(imageUris);
        // This timestamp, viewCount and shareCount are separate from the base article's
        // articleTime, view count and shares.
        this.timestamp = timestamp;
        this.size = size;
        this.viewCount = viewCount;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.rank = rank;
    }
}
