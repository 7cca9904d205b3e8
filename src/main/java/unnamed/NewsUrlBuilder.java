/*
 * Turns a feed's NewsItem array into ContentItem cards and builds the URIs those cards use.
 * parseItems picks a builder by each item's type string, and every builder checks its required
 * fields and returns null rather than throwing, so bad items are left out of the list. Group types
 * go through createGroupItem, which builds each child with the article, video or publisher builder
 * and wraps the survivors in a NewsGroup. Every card gets the instance's FeedSource and a
 * TrackingInfo from createMetadata, while the DeviceIdRequest supplies the base URL and feature
 * flags for detail links. The static helpers add like and client query parameters to a URI.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsUrlBuilder {
    private static final String TAG = NewsUrlBuilder.class.getSimpleName();
    /**
     * Supplies the article detail base URL and the flags sent as features in each detail URI.
     */
    private final DeviceIdRequest source;
    private final FeedSource settings;

    NewsUrlBuilder(DeviceIdRequest source, FeedSource settings) {
        this.source = source;
        this.settings = settings;
    }

    /**
     * Opaque URIs such as mailto: come back unchanged. For hierarchical ones the target values are
     * collected first, and the URI is rebuilt only if at least one differs from what it already
     * carries.
     */
    public static Uri addLikeParams(Uri uri, int likeCount, String likeStatus, List<NewsType> likeList) {
        Uri preparedUri = uri;
        if (preparedUri.isHierarchical()) {
            Map<String, String> params = new HashMapCompat<>();
            params.put("client", "mini");
            params.put("like_count", String.valueOf(likeCount));
            if (!TextUtils.isEmpty(likeStatus)) {
                params.put("like_status", likeStatus);
            }

            if (likeList != null) {
                // Elements are joined with '-' using their toString values, so a list of two
                // yields first-second.
                params.put("like_list", TextUtils.join("-", likeList));
            }

            params.put("uid", NewsFeedPrefs.getUserId());
            String browserVersion = DeviceInfo.getVersionName("com.opera.app.news");
            // newsapp=1 is added only when the named package reports a non-empty version and
            // compareVersions("2.3", version) is not positive.
            if (!TextUtils.isEmpty(browserVersion) && VersionUtils.compareVersions("2.3", browserVersion) <= 0.0F) {
                params.put("newsapp", "1");
            }

            Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();

            // The query is rebuilt only if some parameter differs from the current one
            boolean needUpdate;
            Map.Entry<String, String> entry;
            // Stops at the first parameter whose value differs from the URI's; a missing parameter
            // reads as null and counts as different. E.g. a URI already holding like_count=5 and
            // all other values needs no change when called with 5, but is rebuilt with 6.
            while(true) {
                if (entries.hasNext()) {
                    entry = entries.next();
                    if (entry.getValue().equals(UrlUtils.getQueryParameterOrNull(preparedUri, entry.getKey()))) {
                        continue;
                    }

                    needUpdate = true;
                    break;
                }

                needUpdate = false;
                break;
            }

            if (needUpdate) {
                // The set merges old and new names, so each name appears once: a repeated
                // parameter keeps a single value, and HashSet iteration means the original
                // parameter order is not kept.
                Set<String> allParams = new HashSet<>(preparedUri.getQueryParameterNames());
                allParams.addAll(params.keySet());
                // clearQuery keeps scheme, authority, path and fragment; the loop then writes the
                // new value where one is given and the old value otherwise.
                Uri.Builder builder = preparedUri.buildUpon().clearQuery();

                for (String param : allParams) {
                    builder.appendQueryParameter(param, params.containsKey(param) ? params.get(param) : UrlUtils.getQueryParameterOrNull(preparedUri, param));
                }

                preparedUri = builder.build();
            }
        }

        return preparedUri;
    }

    /**
     * The request's feed supplies the base URL and its flags become the features value.
     */
    static Uri detailUriFor(DeviceIdRequest request, String newsId) {
        return buildDetailUri(newsId, request.feed.articleDetailUrl, request.flags);
    }

    public static Uri parseAndAddLikeParams(String url, int likeCount, String likeStatus, List<NewsType> likeList) {
        return addLikeParams(Uri.parse(url), likeCount, likeStatus, likeList);
    }

    /**
     * Scheme, authority and path come from the base URL and the news id is appended without
     * escaping. E.g. base path /api, id 42 and features 3 give path /api/news/detail/42 and query
     * features=3.
     */
    public static Uri buildDetailUri(String newsId, URL source, int features) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(source.getProtocol()).encodedAuthority(source.getAuthority()).encodedPath(source.getPath()).appendEncodedPath("news/detail").appendEncodedPath(newsId).appendQueryParameter("features", String.valueOf(features));
        return builder.build();
    }

    static OpenType2 toOpenType(String openType) {
        // Any other value, null included, maps to AUTO.
        return "original".equals(openType) ? OpenType2.ORIGINAL : "transcoded".equals(openType) ? OpenType2.TRANSCODED : OpenType2.AUTO;
    }

    static TrackingInfo createMetadata(String entryId, NewsItem item, String accessPoint) {
        return new TrackingInfo(entryId,
                item.entryId, item.moreId, item.hotTopicId,
                item.category, item.recommendType,
                item.infraFeedback, accessPoint);
    }

    private NewsGroup createGroupItem(String entryId, NewsItem item, String accessPoint) {
        NewsGroup newsGroup = null;
        // A group needs a title and at least one child; it is still built when every child fails,
        // then with an empty list.
        if (item.articles != null && item.articles.length != 0 && item.title != null) {
            List<Article2> newsItems = new ArrayList<>();

            for (NewsItem child : item.articles) {
                Article2 articleItem;
                // The child builder follows the parent's type: video groups build videos,
                // publisher groups build publisher pages, and all other groups build articles.
                switch(item.type) {
                    case "double_videos":
                    case "video_slides":
                        articleItem = this.createVideoItem(entryId, child, accessPoint);
                        break;
                    case "publisher_group":
                        articleItem = this.createPublisherItem(entryId, child, accessPoint);
                        break;
                    default:
                        articleItem = NewsItemCreator.createItem(ItemType2.ARTICLE, this.source, this.settings, entryId, child, accessPoint);
                }

                if (articleItem != null) {
                    newsItems.add(articleItem);
                }
            }

            // hot_topic and local_news groups use hotTopicId as their token; other types use the
            // type itself, e.g. trending. A null title or token becomes empty.
            String token = !item.type.equals("hot_topic") && !item.type.equals("local_news") ? item.type : item.hotTopicId;
            newsGroup = new NewsGroup(StringUtils.nullToEmpty(item.title),
                    StringUtils.nullToEmpty(token), null, item.moreId, item.type,
                    item.subtype, this.settings, newsItems,
                    UrlUtils.parse(item.logo), item.summary,
                    createMetadata(entryId, item, accessPoint));
        }

        return newsGroup;
    }

    private GalleryNewsItem createGalleryItem(String entryId, NewsItem item, String accessPoint) {
        // Needs title, category, at least three thumbnails whose first three are non-empty, and a
        // non-empty image array.
        if (item.title != null && item.category != null && item.thumbnails != null && item.thumbnails.length >= 3 && !TextUtils.isEmpty(item.thumbnails[0]) && !TextUtils.isEmpty(item.thumbnails[1]) && !TextUtils.isEmpty(item.thumbnails[2]) && item.images != null && item.images.length != 0) {
            String categoryId = null;
            String categoryName = null;
            int likeCount = 0;
            int shareCount = 0;
            int dislikeCount = 0;
            List<NewsType> likeList = null;
            String[] likeStatus = null;
            if (item.categoryMeta != null) {
                categoryId = item.categoryMeta.id;
                categoryName = item.categoryMeta.name;
            }

            if (item.socialInfo != null) {
                likeCount = item.socialInfo.likeCount;
                likeStatus = item.socialInfo.likeStatus;
                shareCount = item.socialInfo.shareCount;
                dislikeCount = item.socialInfo.dislikeCount;
                likeList = item.socialInfo.likeList;
            }

            List<GalleryImage> images = new ArrayList<>(item.images.length);

            for (NewsImage image : item.images) {
                // Images need a positive width and height; normal ones need a parsed url, gif and
                // mp4 an asset URI, and any other type is skipped.
                if (image != null && image.width > 0 && image.height > 0) {
                    Uri uri = UrlUtils.parse(image.url);
                    Uri asset = UrlUtils.parse(image.assetUrl);
                    Uri poster = UrlUtils.parse(image.posterUrl);
                    boolean conditionPassed;
                    if ("normal".equals(image.type)) {
                        conditionPassed = uri != null;
                    } else if ("gif".equals(image.type)) {
                        conditionPassed = asset != null;
                    } else {
                        if (!"mp4".equals(image.type)) {
                            continue;
                        }

                        conditionPassed = asset != null;
                    }

                    if (conditionPassed) {
                        images.add(new GalleryImage(uri, asset, poster, image.description, image.width, image.height));
                    }
                }
            }

            // No usable image, or no thumbnail that parses, gives null; all thumbnails are tried,
            // not only the first three.
            if (images.isEmpty()) {
                return null;
            } else {
                List<Uri> thumbnails = new ArrayList<>(item.thumbnails.length);

                for (String cache : item.thumbnails) {
                    Uri uri = UrlUtils.parse(cache);
                    if (uri != null) {
                        thumbnails.add(uri);
                    }
                }

                if (thumbnails.isEmpty()) {
                    return null;
                } else {
                    // The link comes from item.source, not from originalUrl.
                    Uri link = UrlUtils.parse(item.source);
                    Uri shareUrl = UrlUtils.parse(item.shareUrl);
                    Uri shareContentUrl = UrlUtils.parse(item.logo);
                    return new GalleryNewsItem(item.title, item.type, item.sourceName, link, item.timestamp, categoryName, categoryId, shareCount, likeCount, dislikeCount,
                            item.commentNum, item.reasonLabel, item.reasonId, likeList, likeStatus, shareUrl, item.newsId, thumbnails, images, item.publisherInfo, item.publishTimestamp,
                            createMetadata(entryId, item, accessPoint), item.feedbackNotInterested, item.feedbackReport, this.settings, item.reportCount, shareContentUrl);
                }
            }
        } else {
            return null;
        }
    }

    private MultiUrlNewsItem createVideoItem(String entryId, NewsItem item, String accessPoint) {
        // Needs title, category, original URL, video info and a non-null first thumbnail; later
        // thumbnails that fail to parse are just left out.
        if (item.title != null && item.category != null && item.originalUrl != null && item.thumbnails != null && item.thumbnails.length != 0 && item.thumbnails[0] != null && item.videoInfo != null) {
            List<Uri> thumbnails = new ArrayList<>(item.thumbnails.length);

            for (String cache : item.thumbnails) {
                Uri uri = UrlUtils.parse(cache);
                if (uri != null) {
                    thumbnails.add(uri);
                }
            }

            if (thumbnails.isEmpty()) {
                return null;
            } else {
                String categoryId = null;
                String categoryName = null;
                int likeCount = 0;
                List<NewsType> likeList = null;
                String[] likeStatus = null;
                int shareCount = 0;
                int dislikeCount = 0;
                if (item.categoryMeta != null) {
                    categoryId = item.categoryMeta.id;
                    categoryName = item.categoryMeta.name;
                }

                if (item.socialInfo != null) {
                    likeCount = item.socialInfo.likeCount;
                    likeStatus = item.socialInfo.likeStatus;
                    shareCount = item.socialInfo.shareCount;
                    dislikeCount = item.socialInfo.dislikeCount;
                    likeList = item.socialInfo.likeList;
                }

                // Here shareUrl is parsed from item.source, while item.shareUrl fills
                // shareImageUrl.
                Uri shareUrl = UrlUtils.parse(item.source);
                Uri videoUrl = Uri.parse(item.originalUrl);
                if (videoUrl == null) {
                    return null;
                } else {
                    Uri shareContentUrl = UrlUtils.parse(item.logo);
                    Uri shareImageUrl = UrlUtils.parse(item.shareUrl);
                    return new MultiUrlNewsItem(item.title, item.type, item.sourceName, videoUrl, shareUrl,
                            item.timestamp, categoryName, categoryId, shareCount, likeCount,
                            dislikeCount, likeList, likeStatus, shareImageUrl,
                            item.newsId, thumbnails, item.videoInfo.viewCount, item.videoInfo.uploadTime,
                            item.videoInfo.duration, item.videoInfo.width, item.videoInfo.height,
                            item.videoInfo.autoPlayFlag, shareContentUrl,
                            item.videoInfo.cardStyle, item.publisherInfo, item.publishTimestamp,
                            createMetadata(entryId, item, accessPoint), item.feedbackNotInterested, item.feedbackReport, this.settings, item.reportCount);
                }
            }
        } else {
            return null;
        }
    }

    private PublisherPageItem createPublisherItem(String entryId, NewsItem item, String accessPoint) {
        PublisherPageItem result = null;
        // Only an item typed publisher_detail with publisher info and children qualifies; inside a
        // publisher group this is checked per child.
        if (item.publisherInfo != null && item.articles != null && item.type.equals("publisher_detail")) {
            List<MultiUrlNewsItem> items = new ArrayList<>(item.articles.length);

            for (NewsItem child : item.articles) {
                // Only video children are kept, and a page with no valid video gives null.
                if (child.type.equals("video")) {
                    MultiUrlNewsItem newsItem = this.createVideoItem(entryId, child, accessPoint);
                    if (newsItem != null) {
                        items.add(newsItem);
                    }
                }
            }

            if (!items.isEmpty()) {
                result = new PublisherPageItem(item.type, item.timestamp, item.publisherInfo, item.publishTimestamp, items,
                        createMetadata(entryId, item, accessPoint), this.settings);
            }
        }

        return result;
    }

    /**
     * The container's id becomes the entry id and the given entryId becomes the access point.
     */
    final List<ContentItem> buildItems(ItemContainer container, String entryId) {
        return parseItems(container.items, container.id, entryId);
    }

    final List<ContentItem> parseItems(NewsItem[] items, String entryId, String accessPoint) {
        // Read once per call; only insta_clip items consult it.
        ClipMessageHandler clipHandler = AppContext.getAdsRouter().getSettings().clipMessageHandler;

        List<ContentItem> newsItems = new ArrayList<>(items.length);
        for (NewsItem item : items) {
            // Every item needs a non-null type. normal, multi_image and top_news go through
            // NewsItemCreator; group types through createGroupItem; image_gallery, gif and mp4
            // fall to the gallery builder in the final inner else.
            if (item.type.equals("normal")) {
                Article2 newsItem = NewsItemCreator.createItem(ItemType2.ARTICLE, this.source, this.settings, entryId, item, accessPoint);
                if (newsItem != null) {
                    newsItems.add(newsItem);
                }
            } else if (!item.type.equals("hot_topic") && !item.type.equals("trending")
                    && !item.type.equals("local_news") && !item.type.equals("double_videos")
                    && !item.type.equals("video_slides") && !item.type.equals("publisher_group")) {
                if (item.type.equals("multi_image")) {
                    DualUriNewsItem newsItem = (DualUriNewsItem) NewsItemCreator.createItem(ItemType2.MULTI_IMAGE, this.source, this.settings, entryId, item, accessPoint);
                    if (newsItem != null) {
                        newsItems.add(newsItem);
                    }
                } else if (!item.type.equals("image_gallery") && !item.type.equals("gif") && !item.type.equals("mp4")) {
                    if (item.type.equals("video")) {
                        MultiUrlNewsItem newsItem = this.createVideoItem(entryId, item, accessPoint);
                        if (newsItem != null) {
                            newsItems.add(newsItem);
                        }
                    } else if (item.type.equals("top_news")) {
                        TypedNewsItem newsItem = (TypedNewsItem) NewsItemCreator.createItem(ItemType2.TOP_NEWS, this.source, this.settings, entryId, item, accessPoint);
                        if (newsItem != null) {
                            newsItems.add(newsItem);
                        }
                    } else if (item.type.equals("publisher")) {
                        SimpleNewsItem newsItem;
                        // A publisher card needs only publisher info.
                        if (item.publisherInfo == null) {
                            newsItem = null;
                        } else {
                            newsItem = new SimpleNewsItem(item.type, item.timestamp, item.publisherInfo, item.publishTimestamp,
                                    createMetadata(entryId, item, accessPoint), this.settings);
                        }

                        if (newsItem != null) {
                            newsItems.add(newsItem);
                        }
                    } else if (item.type.equals("insta_clip") && ClipMessageHandler.isUserValid(clipHandler.currentUser)) {
                        ChannelNewsItem newsItem;
                        if (item.type.equals("insta_clip") && item.instaObject != null) {
                            newsItem = new ChannelNewsItem(item.type, item.timestamp, (Post) item.instaObject,
                                    item.entryId, item.artifactId, createMetadata(entryId, item, accessPoint), this.settings);
                        } else {
                            newsItem = null;
                        }
                        if (newsItem != null) {
                            newsItems.add(newsItem);
                        }
                    }
                } else {
                    GalleryNewsItem newsItem = this.createGalleryItem(entryId, item, accessPoint);
                    if (newsItem != null) {
                        newsItems.add(newsItem);
                    }
                }
            } else {
                NewsGroup newsItem = this.createGroupItem(entryId, item, accessPoint);
                if (newsItem != null) {
                    newsItems.add(newsItem);
                }
            }
        }

        // The list keeps input order, minus the items that were dropped.
        return newsItems;
    }
}
