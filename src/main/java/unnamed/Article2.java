/*
 * Models one news article in the feed: its display data, counters and tracking ids. It also loads
 * a page of related articles for it on demand. The constructor copies every value and, when a
 * publisher is given, stamps the article's tracking ids and source page into it. setReaction moves
 * the user's reaction between states, keeps likeCount and dislikeCount in step and posts an update
 * event. loadSection runs one related-articles request at a time and queues callers in
 * pendingCallbacks until it ends; after a success getChildren exposes the items. Equality and
 * hashing rest on the tracking article id alone.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Article2 extends ContentItem {
    /**
     * Every emoji reaction. isPositive tests membership here, so all five, SAD and ANGRY included,
     * count toward likeCount in setReaction.
     */
    public static final List<NewsType> REACTIONS = Arrays.asList(NewsType.LIKE, NewsType.LAUGH, NewsType.SURPRISE, NewsType.SAD, NewsType.ANGRY);

    /**
     * Matches str against the value string of ORIGINAL, then TRANSCODED. A null or any other
     * string gives AUTO, because equals with a null argument returns false.
     */
    public static OpenType2 parseMediaMode(String str) {
        return OpenType2.ORIGINAL.value.equals(str) ? OpenType2.ORIGINAL : OpenType2.TRANSCODED.value.equals(str) ? OpenType2.TRANSCODED : OpenType2.AUTO;
    }

    /**
     * True for the five entries of REACTIONS. NONE, DISLIKE, IGNORE and null give false because
     * indexOf returns -1 for them.
     */
    public static boolean isPositive(NewsType reaction) {
        return REACTIONS.indexOf(reaction) != -1;
    }

    public final String title;
    public final String type;
    public final String summary;
    public final String sourceName;
    public final Uri originalImageUrl;
    public final OpenType2 openType;
    /** The article's page on the news server (its reader page). */
    public final Uri instaUrl;
    /** The article's original page. */
    public final Uri pageUrl;
    public final Uri sourceUrl;
    public final long dateTime;
    public final String categoryName;
    public final String categoryId;
    public final int shareCount;
    /**
     * Not final, because setReaction adjusts this field and dislikeCount as the reaction changes.
     */
    public int likeCount;
    public int dislikeCount;
    public final int commentCount;
    public final String reasonLabel;
    public final String reasonId;
    public final List<NewsType> emotions;
    public final String[] sharedPeopleAvatars;
    public final Uri shareUrl;
    public final String newsId;
    public PublisherInfo publisher;
    public final long publishTime;
    public final TrackingInfo trackingInfo;
    public final List<Tag> primaryFeedbackReasons;
    public final List<Tag> secondaryFeedbackReasons;
    public final int reports;
    public final Uri logoUrl;
    public final int flags;

    /**
     * Starts as NONE, which counts toward neither counter. Once it becomes IGNORE, setReaction
     * leaves it fixed.
     */
    public NewsType reaction = NewsType.NONE;

    /**
     * Null until loadSection's request succeeds with a non-empty page; getChildren reads it.
     */
    FeedPage section;
    /**
     * loadSection passes this and preferCache unchanged to RelatedArticlesRequest, so set both
     * before calling it.
     */
    public boolean relatedFlag;
    public boolean preferCache;

    public Article2(String title, String type, String summary, String sourceName, Uri originalImageUrl, OpenType2 openType,
                    Uri instaUrl, Uri pageUrl, Uri sourceUrl, long dateTime, String categoryName,
                    String categoryId, int shareCount, int likeCount, int dislikeCount, int commentCount,
                    String reasonLabel, String reasonId, List<NewsType> emotions, String[] sharedPeopleAvatars,
                    Uri shareUrl, String newsId, PublisherInfo publisher, long publishTime,
                    TrackingInfo trackingInfo, List<Tag> primaryFeedbackReasons, List<Tag> secondaryFeedbackReasons,
                    FeedSource feedSource, int reports, Uri logoUrl, int flags) {
        super(title, type, feedSource);
        this.title = title;
        this.type = type;
        this.summary = summary;
        this.sourceName = sourceName;
        this.originalImageUrl = originalImageUrl;
        this.openType = openType;
        this.instaUrl = instaUrl;
        this.pageUrl = pageUrl;
        this.sourceUrl = sourceUrl;
        this.dateTime = dateTime;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.shareCount = shareCount;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.commentCount = commentCount;
        this.reasonLabel = reasonLabel;
        this.reasonId = reasonId;
        this.emotions = emotions;
        this.sharedPeopleAvatars = sharedPeopleAvatars;
        this.shareUrl = shareUrl;
        this.newsId = newsId;
        this.publisher = publisher;
        this.publishTime = publishTime;
        this.trackingInfo = trackingInfo;
        this.primaryFeedbackReasons = primaryFeedbackReasons;
        this.secondaryFeedbackReasons = secondaryFeedbackReasons;
        this.reports = reports;
        this.logoUrl = logoUrl;
        this.flags = flags;
        // A publisher page opened from this article gets the article's tracking ids stamped into
        // it, so trackingInfo and feedSource must be non-null whenever publisher is.
        if (publisher != null) {
            // A main-feed source marks the publisher page as opened from the top page; any other
            // feed type marks it as opened from a category page.
            publisher.extra.source = feedSource.feedType.isMainFeed() ? PageSource.TOP_PAGE : PageSource.CATEGORY_PAGE;
            publisher.extra.requestId = trackingInfo.requestId;
            publisher.extra.articleId = trackingInfo.articleId;
        }
    }

    /**
     * Same as the full constructor, with no flags.
     */
    public Article2(String title, String type, String summary, String sourceName, Uri originalImageUrl, OpenType2 openType,
                    Uri instaUrl, Uri pageUrl, Uri sourceUrl, long dateTime, String categoryName,
                    String categoryId, int shareCount, int likeCount, int dislikeCount, int commentCount,
                    String reasonLabel, String reasonId, List<NewsType> emotions, String[] sharedPeopleAvatars,
                    Uri shareUrl, String newsId, PublisherInfo publisher, long publishTime,
                    TrackingInfo trackingInfo, List<Tag> primaryFeedbackReasons, List<Tag> secondaryFeedbackReasons,
                    FeedSource feedSource, int reports, Uri logoUrl) {
        this(title, type, summary, sourceName, originalImageUrl, openType, instaUrl, pageUrl, sourceUrl, dateTime,
                categoryName, categoryId, shareCount, likeCount, dislikeCount, commentCount, reasonLabel, reasonId,
                emotions, sharedPeopleAvatars, shareUrl, newsId, publisher, publishTime, trackingInfo,
                primaryFeedbackReasons, secondaryFeedbackReasons, feedSource, reports, logoUrl, 0);
    }

    private final Set<PageLifecycle> observers = new HashSet<>();

    /**
     * Does nothing when the current reaction is IGNORE or equals the new one, so repeated calls
     * don't count twice. Otherwise the old reaction's count is taken back before the new one is
     * added. For example, going from LIKE to DISLIKE with 10 likes and 2 dislikes gives 9 and 3,
     * while going from NONE to LAUGH only raises likes. An update event carrying this article is
     * posted only when something changed.
     */
    public final void setReaction(NewsType reaction) {
        if (this.reaction != NewsType.IGNORE && this.reaction != reaction) {
            // undo counting
            if (isPositive(this.reaction)) {
                this.likeCount--;
            } else if (this.reaction == NewsType.DISLIKE) {
                this.dislikeCount--;
            }
            this.reaction = reaction;
            // apply counting
            if (isPositive(this.reaction)) {
                this.likeCount++;
            } else if (this.reaction == NewsType.DISLIKE) {
                this.dislikeCount++;
            }
            EventBus.post(new NewsItemHolder(this));
        }
    }

    /**
     * True while a related-articles request is in flight; both listener outcomes clear it.
     */
    boolean loading;
    /**
     * Handles three cases. A page already loaded shows the callback at once; a load in flight
     * queues it; otherwise the callback is queued and a request is started. Because
     * pendingCallbacks is a set, adding the same callback twice notifies it once.
     */
    public final void loadSection(PageLifecycle callback, FeedSource feedSource) {
        if (this.section != null) {
            callback.onShow();
        } else if (this.loading) {
            this.pendingCallbacks.add(callback);
        } else {
            this.loading = true;
            this.pendingCallbacks.add(callback);
            NewsFeedController controller = AppContext.getAdsRouter().getNewsFeed();
            FeedListener2 listener = new FeedListener2() {

                @Override
                public final void onFailed() {
                    Article2.this.loading = false;
                    // Iterates over a copy, so a callback that changes pendingCallbacks during
                    // onHide can't break the loop; the set is cleared afterwards.
                    java.util.Iterator iterator = new java.util.HashSet<>(pendingCallbacks).iterator();
                    while (iterator.hasNext()) {
                        ((PageLifecycle) iterator.next()).onHide();
                    }
                    Article2.this.pendingCallbacks.clear();
                }

                @Override
                public final void onLoaded(FeedPage paramNewsSection) {
                    loading = false;
                    // Stored before notifying, so a callback that calls loadSection or getChildren
                    // already sees the loaded page.
                    Article2.this.section = paramNewsSection;
                    Iterator iterator = new HashSet<>(Article2.this.pendingCallbacks).iterator();
                    while (iterator.hasNext()) {
                        ((PageLifecycle) iterator.next()).onShow();
                    }
                    Article2.this.pendingCallbacks.clear();
                }
            };
            ArticlePreloader sessionProvider = controller.itemHolder;
            // Request results reach listener by way of this forwarder, which is built with the
            // controller.
            final FeedListener2 callback2 = new FeedCallbackForwarder(controller, listener);
            DeviceIdRequest session = sessionProvider.session;
            // Without a device session no request is made, and failure is reported through
            // callback2 straight away.
            if (session != null) {
                final ApiFactory client = sessionProvider.client;
                if (client.serviceConfig == null) {
                    throw new IllegalStateException();
                }
                // Asks for articles related to this one by its tracking article and request ids,
                // passing the cache and related flags along.
                new RelatedArticlesRequest(client.requestQueue, session, trackingInfo.articleId, trackingInfo.requestId, label, feedSource, client.serviceConfig, preferCache, relatedFlag, trackingInfo.pageSource)
                        .fetch(new FeedListener2() {
                            @Override
                            public final void onFailed() {
                                callback2.onFailed();
                            }

                            @Override
                            public final void onLoaded(FeedPage paramNewsSection) {
                                // An empty page is turned into a failure rather than a loaded
                                // section.
                                if (!paramNewsSection.items.isEmpty()) {
                                    callback2.onLoaded(paramNewsSection);
                                    return;
                                }
                                onFailed();
                            }
                        });
            } else {
                callback2.onFailed();
            }
        }
    }

    public final List<ContentItem> getChildren() {
        // Null before a successful load. Afterwards it returns a read-only view of the page's
        // items, so callers can't change the list through it.
        return section != null ? Collections.unmodifiableList(section.items) : null;
    }

    /**
     * Callbacks waiting for the current load. loadSection fills it, and the listener empties it
     * after notifying them.
     */
    final Set<PageLifecycle> pendingCallbacks = new HashSet<>();

    @Override
    public boolean equals(Object obj) {
        // Identity is the article id only. An exact class match is required, so subclasses never
        // equal this class. trackingInfo and its articleId must be non-null.
        return obj != null && obj.getClass() == getClass() && this.trackingInfo.articleId.equals(((Article2) obj).trackingInfo.articleId);
    }

    @Override
    public int hashCode() {
        // Hashes the same article id that equals compares, so equal articles hash alike. Throws if
        // trackingInfo or its id is null.
        return this.trackingInfo.articleId.hashCode();
    }


}
