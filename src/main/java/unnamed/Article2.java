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
     * The five reactions that count toward likeCount. isPositive and NewsType.fromKey only look
     * here, so NONE, DISLIKE and IGNORE are never positive and can't be parsed from a key.
     */
    public static final List<NewsType> REACTIONS = Arrays.asList(NewsType.LIKE, NewsType.LAUGH, NewsType.SURPRISE, NewsType.SAD, NewsType.ANGRY);

    /**
     * Exact match on the mode's value string. Anything else, including null, falls back to AUTO.
     */
    public static OpenType2 parseMediaMode(String str) {
        return OpenType2.ORIGINAL.value.equals(str) ? OpenType2.ORIGINAL : OpenType2.TRANSCODED.value.equals(str) ? OpenType2.TRANSCODED : OpenType2.AUTO;
    }

    /**
     * False for NONE, DISLIKE, IGNORE and null, since none of them are in REACTIONS.
     */
    public static boolean isPositive(NewsType reaction) {
        return REACTIONS.indexOf(reaction) != -1;
    }

    public final String language;
    public final String title;

    public final String shareText;
    public final Uri thumbnailUri;
    public final OpenType2 mediaMode;
    public final Uri summaryUri;
    public final Uri shareUri;
    public final Uri sourceUri;
    public final long publishedAt;

    public final String url;
    public final String description;

    public final int commentCount;
    public int likeCount;
    public int dislikeCount;
    public final int shareCount;

    public final String sourceName;
    public final String authorName;
    public final Uri coverUri;


    public final TrackingInfo request;

    public NewsType reaction = NewsType.NONE;


    public final List<Tag> relatedItems;

    public String[] tags;
    public final List<Tag> pinnedItems;
    public final List<NewsType> availableReactions;

    FeedPage section;
    public boolean relatedFlag;
    public boolean preferCache;

    public final long lastUpdated;
    public final int position;
    public final Uri linkUri;

    public PublisherInfo detailsPage;
    public final int sortOrder;

    public Article2(String key, String region, String language, String title, Uri coverUri, OpenType2 mediaMode,
                    Uri thumbnailUri, Uri summaryUri, Uri shareUri, long lastUpdated, String url,
                    String description, int commentCount, int likeCount, int dislikeCount, int shareCount,
                    String sourceName, String authorName, List<NewsType> availableReactions, String[] tags,
                    Uri sourceUri, String shareText, PublisherInfo detailsPage, long publishedAt,
                    TrackingInfo request, List<Tag> relatedTags, List<Tag> pinnedTags,
                    FeedSource feedSource, int sortOrder, Uri linkUri, int position) {
        super(key, region, feedSource);
        this.language = language;
        this.title = title;
        this.coverUri = coverUri;
        this.mediaMode = mediaMode;
        this.thumbnailUri = thumbnailUri;
        this.summaryUri = summaryUri;
        this.shareUri = shareUri;
        this.lastUpdated = lastUpdated;
        this.url = url;
        this.description = description;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.shareCount = shareCount;
        this.sourceName = sourceName;
        this.authorName = authorName;
        this.sourceUri = sourceUri;
        this.shareText = shareText;
        this.request = request;
        this.relatedItems = relatedTags;
        this.pinnedItems = pinnedTags;
        this.availableReactions = availableReactions;
        this.tags = tags;
        this.detailsPage = detailsPage;
        // A details page gets this item's tracking ids stamped into it, so request and feedSource
        // must be non-null whenever detailsPage is. An existing pageInfo is kept when the request
        // has none.
        if (detailsPage != null) {
            detailsPage.extra.pageSource = feedSource.feedType.isTopPage() ? PageSource.TOP_PAGE : PageSource.CATEGORY_PAGE;
            detailsPage.extra.requestId = request.requestId;
            detailsPage.extra.articleId = request.articleId;
            if (request.pageInfo != null) {
                detailsPage.extra.pageInfo = request.pageInfo;
            }
        }
        this.publishedAt = publishedAt;
        this.sortOrder = sortOrder;
        this.linkUri = linkUri;
        this.position = position;
    }

    /**
     * Same as the full constructor, with position fixed at 0.
     */
    public Article2(String key, String region, String language, String title, Uri coverUri, OpenType2 mediaMode,
                    Uri thumbnailUri, Uri summaryUri, Uri shareUri, long lastUpdated, String url,
                    String description, int commentCount, int likeCount, int dislikeCount, int shareCount,
                    String sourceName, String authorName, List<NewsType> availableReactions, String[] tags,
                    Uri sourceUri, String shareText, PublisherInfo detailsPage, long publishedAt,
                    TrackingInfo request, List<Tag> relatedTags, List<Tag> pinnedTags,
                    FeedSource feedSource, int sortOrder, Uri linkUri) {
        this(key, region, language, title, coverUri, mediaMode, thumbnailUri, summaryUri, shareUri, lastUpdated, url,
                description, commentCount, likeCount, dislikeCount, shareCount, sourceName, authorName,
                availableReactions, tags, sourceUri, shareText, detailsPage, publishedAt, request, relatedTags, pinnedTags,
                feedSource, sortOrder, linkUri, 0);
    }

    private final Set<PageLifecycle> observers = new HashSet<>();

    /**
     * IGNORE freezes the reaction, and setting the current value again is a no-op with no event.
     * The old reaction's count is undone before the new one is applied. LIKE to DISLIKE gives
     * likeCount -1 and dislikeCount +1; LAUGH to LIKE leaves likeCount unchanged.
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

    boolean loading;
    /**
     * There are three states. Once loaded, the callback is shown at once. While a load is running,
     * the callback is queued. Otherwise one load starts, and every queued callback is resolved
     * when it ends.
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
                    // Iterate over a copy because a callback may call loadSection again and change
                    // pendingCallbacks.
                    java.util.Iterator iterator = new java.util.HashSet<>(pendingCallbacks).iterator();
                    while (iterator.hasNext()) {
                        ((PageLifecycle) iterator.next()).onHide();
                    }
                    Article2.this.pendingCallbacks.clear();
                }

                @Override
                public final void onLoaded(FeedPage paramNewsSection) {
                    loading = false;
                    // section is set before callbacks run, so a callback that calls loadSection
                    // again gets onShow directly.
                    Article2.this.section = paramNewsSection;
                    Iterator iterator = new HashSet<>(Article2.this.pendingCallbacks).iterator();
                    while (iterator.hasNext()) {
                        ((PageLifecycle) iterator.next()).onShow();
                    }
                    Article2.this.pendingCallbacks.clear();
                }
            };
            SessionHolder sessionProvider = controller.sessionHolder;
            final FeedListener2 callback2 = new FeedCallbackForwarder(controller, listener);
            DeviceIdRequest session = sessionProvider.sessionProvider.currentUser;
            if (session != null) {
                final ApiFactory client = sessionProvider.client;
                // The service config must be set before a fetch; otherwise this throws.
                if (client.serviceConfig == null) {
                    throw new IllegalStateException();
                }
                new RelatedArticlesRequest(client.requestQueue, session, request.articleId, request.requestId, label, feedSource, client.serviceConfig, preferCache, relatedFlag, request.pageSource)
                        .fetch(new FeedListener2() {
                            @Override
                            public final void onFailed() {
                                callback2.onFailed();
                            }

                            @Override
                            public final void onLoaded(FeedPage paramNewsSection) {
                                // An empty page counts as a failure, so section stays null and a
                                // later call retries.
                                if (!paramNewsSection.items.isEmpty()) {
                                    callback2.onLoaded(paramNewsSection);
                                    return;
                                }
                                onFailed();
                            }
                        });
            }
        }
    }

    /**
     * Null until a section has loaded; after that, a read-only view of its items.
     */
    public final List<ContentItem> getChildren() {
        return section != null ? Collections.unmodifiableList(section.items) : null;
    }

    /**
     * Callbacks waiting on the single in-flight load. As a set, a callback added twice is notified
     * once.
     */
    final Set<PageLifecycle> pendingCallbacks = new HashSet<>();

    @Override
    public boolean equals(Object obj) {
        // Identity is the article id only. An exact class match is required, so subclasses never
        // equal this class. request and its articleId must be non-null.
        return obj != null && obj.getClass() == getClass() && this.request.articleId.equals(((Article2) obj).request.articleId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes the article id alone.
        return this.request.articleId.hashCode();
    }


}
