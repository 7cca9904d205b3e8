/*
 * Builds one feed card from a NewsItem for three layouts: ARTICLE gives an Article2, MULTI_IMAGE a
 * DualUriNewsItem and TOP_NEWS a TypedNewsItem. Shared field checks run first, then the layout's
 * own checks, then the URLs are parsed; any failure, or any other type code, returns null instead
 * of throwing. Category, social counts, open type and the detail URI are filled the same way for
 * all three, the detail URI coming from the request context.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

final class NewsItemCreator {
    /**
     * T is fixed by the caller and the cast at the end is unchecked, so asking for a class that
     * does not match the type code fails at the caller with ClassCastException.
     */
    static <T extends Article2> T createItem(int type, DeviceIdRequest ctx,
                                                FeedSource settings, String entryId, NewsItem item, String accessPoint) {
        Uri secondThumbnail = null;
        Uri thirdThumbnail = null;
        Uri backgroundImageUrl = null;
        Article2 result;
        // The entryId parameter and item.entryId are separate values; only the item's own must be
        // non-empty, along with title, category, original URL, news id and a non-empty first
        // thumbnail.
        if (item.title != null && item.category != null && item.originalUrl != null && item.newsId != null
                && item.thumbnails != null && item.thumbnails.length != 0 && !TextUtils.isEmpty(item.thumbnails[0])
                && !TextUtils.isEmpty(item.entryId)) {
            if (type == ItemType2.MULTI_IMAGE) {
                // Multi-image needs exactly three thumbnails with the last two non-empty; four
                // thumbnails fail even if the first three are good.
                if (item.thumbnails.length != 3 || TextUtils.isEmpty(item.thumbnails[1]) || TextUtils.isEmpty(item.thumbnails[2])) {
                    return null;
                }
            } else if (type == ItemType2.TOP_NEWS && item.logo == null) {
                return null;
            }
            Uri image = Uri.parse(item.thumbnails[0]);
            // A null parse result drops the item, as with the other required URIs.
            if (image == null) {
                result = null;
            } else {
                if (type == ItemType2.MULTI_IMAGE) {
                    secondThumbnail = Uri.parse(item.thumbnails[1]);
                    if (secondThumbnail == null) {
                        return null;
                    }
                    thirdThumbnail = Uri.parse(item.thumbnails[2]);
                    if (thirdThumbnail == null) {
                        return null;
                    }
                }
                // The logo becomes the share content URI for every layout, but only top news
                // requires it.
                Uri shareContentUrl = UrlUtils.parse(item.logo);
                if (type == ItemType2.TOP_NEWS) {
                    if (shareContentUrl == null) {
                        return null;
                    }
                    // The background image is optional; its parse result is passed on without a
                    // check and may be null.
                    backgroundImageUrl = UrlUtils.parse(item.bgImage);
                }
                String categoryId = null;
                String categoryName = null;
                if (item.categoryMeta != null) {
                    categoryId = item.categoryMeta.id;
                    categoryName = item.categoryMeta.name;
                }
                // Without social info every count is 0 and both like fields are null.
                int likeCount = item.socialInfo != null ? item.socialInfo.likeCount : 0;
                int shareCount = item.socialInfo != null ? item.socialInfo.shareCount : 0;
                int dislikeCount = item.socialInfo != null ? item.socialInfo.dislikeCount : 0;
                List<NewsType> likeList = item.socialInfo != null ? item.socialInfo.likeList : null;
                String[] likeStatus = item.socialInfo != null ? item.socialInfo.likeStatus : null;
                Uri url = Uri.parse(item.originalUrl);
                if (url == null) {
                    result = null;
                } else {
                    Uri sourceUrl = UrlUtils.parse(item.source);
                    Uri shareUrl = UrlUtils.parse(item.shareUrl);
                    // Each constructor gets a fresh TrackingInfo from createMetadata, with the
                    // entryId parameter as the feed entry id.
                    if (type == ItemType2.ARTICLE) {
                        result = new Article2(item.title, item.type, item.summary, item.sourceName, image,
                                NewsUrlBuilder.toOpenType(item.openType), NewsUrlBuilder.detailUriFor(ctx, item.newsId),
                                url, sourceUrl, item.timestamp, categoryName, categoryId, shareCount, likeCount,
                                dislikeCount, item.commentNum, item.reasonLabel, item.reasonId, likeList, likeStatus,
                                shareUrl, item.newsId, item.publisherInfo, item.publishTimestamp,
                                NewsUrlBuilder.createMetadata(entryId, item, accessPoint), item.feedbackNotInterested,
                                item.feedbackReport, settings, item.reportCount, shareContentUrl, item.flags);
                    } else if (type == ItemType2.MULTI_IMAGE) {
                        result = new DualUriNewsItem(item.title, item.type, item.summary, item.sourceName, image,
                                NewsUrlBuilder.toOpenType(item.openType), NewsUrlBuilder.detailUriFor(ctx, item.newsId),
                                url, sourceUrl, item.timestamp, categoryName, categoryId, shareCount, likeCount,
                                dislikeCount, item.commentNum, item.reasonLabel, item.reasonId, likeList, likeStatus,
                                shareUrl, item.newsId, secondThumbnail, thirdThumbnail, item.publisherInfo,
                                item.publishTimestamp, NewsUrlBuilder.createMetadata(entryId, item, accessPoint),
                                item.feedbackNotInterested, item.feedbackReport, settings, item.reportCount,
                                shareContentUrl, item.flags);
                    } else if (type == ItemType2.TOP_NEWS) {
                        // TypedNewsItem takes no comment count, reason, like status or flags, and
                        // adds the background image.
                        result = new TypedNewsItem(item.title, item.type, item.summary, item.sourceName, image,
                                NewsUrlBuilder.toOpenType(item.openType), NewsUrlBuilder.detailUriFor(ctx, item.newsId),
                                url, sourceUrl, item.timestamp, categoryName, categoryId, shareCount, likeCount,
                                dislikeCount, likeList, shareUrl, item.newsId, shareContentUrl, backgroundImageUrl,
                                item.publisherInfo, item.publishTimestamp,
                                NewsUrlBuilder.createMetadata(entryId, item, accessPoint), item.feedbackNotInterested,
                                item.feedbackReport, settings, item.reportCount);
                    } else {
                        // Type codes other than these three end here after all the checks above
                        // have passed.
                        result = null;
                    }
                }
            }
        } else {
            result = null;
        }
        return (T) result;
    }
}
