package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * A video article of the news feed: the article's own fields, the video's address (the article's
 * page URL), its thumbnails and the video facts the server sends (views, upload time, duration,
 * size, the autoplay flag and the card style). Some facts are also known under a second name
 * that the video views read.
 */
public final class MultiUrlNewsItem extends Article2 {
    /** The thumbnails; the first is the cover. */
    public final List<Uri> imageUris;
    public final List<Uri> imageUrls;
    public final List<Uri> thumbnailUrls;
    /** The address the video plays from. */
    public final String videoUrl;
    public final String shareText;
    public final String videoInfo;
    public final long viewCount;
    public final long timestamp;
    public final long uploadTimestamp;
    /** Length in seconds. */
    public final int duration;
    public final int width;
    public final int videoWidth;
    public final int imageWidth;
    public final int height;
    public final int imageHeight;
    /** Bit 0 set: the video may start playing by itself. */
    public final int autoPlayFlag;
    /** 0 for the compact card, else the standard one. */
    public final int cardStyle;
    /** The ids the server gave the item, as the video views read them. */
    public final TrackingInfo requestInfo;

    public MultiUrlNewsItem(String title, String type, String sourceName, Uri originalUri, Uri sourceUri,
                            long articleTime, String label, String category, int shares, int reactions,
                            int bookmarks, List<NewsType> newsTypes, String[] keywords, Uri mediaUrl, String id,
                            List<Uri> imageUris, long viewCount, long uploadTimestamp, int duration, int width,
                            int height, int autoPlayFlag, Uri avatarUrl, int cardStyle, PublisherInfo publisher,
                            long publishTime, TrackingInfo trackingInfo, List<Tag> locationTags,
                            List<Tag> hashtags, FeedSource feedSource, int articleCommentCount) {
        // imageUris must not be empty, because its first entry becomes the thumbnail.
        super(title, type, "", sourceName, imageUris.get(0), OpenType2.NONE, Uri.EMPTY, originalUri,
              sourceUri, articleTime, label, category, shares, reactions, bookmarks, 0,
              null, null, newsTypes, keywords, mediaUrl, id, publisher,
              publishTime, trackingInfo, locationTags, hashtags, feedSource, articleCommentCount, avatarUrl);
        // A read-only view of the caller's list; later changes to that list still show through.
        this.imageUris = Collections.unmodifiableList(imageUris);
        this.imageUrls = this.imageUris;
        this.thumbnailUrls = this.imageUris;
        this.videoUrl = originalUri.toString();
        this.shareText = this.videoUrl;
        this.videoInfo = this.videoUrl;
        this.viewCount = viewCount;
        this.uploadTimestamp = uploadTimestamp;
        this.timestamp = uploadTimestamp;
        this.duration = duration;
        this.width = width;
        this.videoWidth = width;
        this.imageWidth = width;
        this.height = height;
        this.imageHeight = height;
        this.autoPlayFlag = autoPlayFlag;
        this.cardStyle = cardStyle;
        this.requestInfo = trackingInfo;
    }
}
