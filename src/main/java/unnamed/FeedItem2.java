/*
 * Wraps one Article2 as a feed list item, with a controller that records reactions, reports and
 * opens, and an optional rule that decides whether opening the card also loads its child section.
 * markRead logs the open and then, when the item is eligible and the section is unloaded, sets
 * loading and asks the article to load it. The result reaches each registered RelatedItemsCallback
 * as onLoaded or onFailure. Equality and hashing follow the wrapped article, so two items of the
 * same class over equal articles count as one.
 */
package unnamed;

import android.net.Uri;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeedItem2 extends ArticleCardItem implements ChildArticlesSource {
    public static final int VIEW_TYPE = IdGenerator.nextId();
    public static final int TYPE_RESIZABLE = IdGenerator.nextId();
    /** The cards of a section, shown in its carousel as resizable cards. */
    public static final int TYPE_CARD = TYPE_RESIZABLE;
    public static final int TYPE_RESIZABLE_COMPACT = IdGenerator.nextId();
    static final int COUNT_VIEW_TYPE = IdGenerator.nextId();

    public final Article2 article;
    protected final NewsFeedController actionHandler;
    /**
     * Callbacks waiting on the section load. Being a set, the same callback added twice is held
     * once, and the loaders iterate a copy so a callback may remove itself.
     */
    final Set<RelatedItemsCallback<ContentItem>> listeners = new HashSet<>();
    private final Date date;
    private final CardStyle visibilityRule;
    private final ArticleOpenHandler tracker;
    /**
     * Set by markRead before the section request and cleared by either outcome; needsLoad and
     * isLoading report it.
     */
    boolean loading;

    FeedItem2(int cardType, NewsFeedController actionHandler, Article2 item, CardStyle visibilityRule, ItemOwner owner, ArticleOpenHandler tracker) {
        super(cardType);
        this.article = item;
        this.actionHandler = actionHandler;
        // publishTime is in seconds and Date takes milliseconds, so 2 becomes 2000. Zero or
        // negative values leave the date null.
        this.date = article.publishTime > 0 ? new Date(article.publishTime * 1000) : null;
        this.visibilityRule = visibilityRule;
        this.tracker = tracker;
        setOwner(owner);
    }

    FeedItem2(NewsFeedController actionHandler, Article2 item, CardStyle visibilityRule, ItemOwner owner, ArticleOpenHandler tracker) {
        this(VIEW_TYPE, actionHandler, item, visibilityRule, owner, tracker);
    }

    /** Takes the card out of its list. */
    public void recycle() {
        detach();
    }

    /** Leaving its list, the card first lets go of what it holds in the feed store. */
    @Override
    public void detach() {
        detachFromStore();
        super.detach();
    }

    /**
     * Updates this article's elapsed time in both the event queue and the feedback queue of the
     * controller's tracker.
     */
    public void detachFromStore() {
        NewsFeedTracker feedTracker = actionHandler.feedManager;
        NewsFeedTracker.updateElapsedTime(feedTracker.eventQueue, article);
        NewsFeedTracker.updateElapsedTime(feedTracker.feedbackQueue, article);
    }

    @Override
    public String getUrl(int imageWidth, int imageHeight) {
        return ImageUrlBuilder.buildImageUrl(article.originalImageUrl, imageWidth, imageHeight);
    }

    /**
     * Only positive reactions are forwarded to the controller; any other reaction is dropped here.
     */
    public void setReaction(NewsType actionKey) {
        if (Article2.isPositive(actionKey)) {
            actionHandler.updateArticleState(article, actionKey, false);
        }
    }

    /**
     * Records the article with the given tags through the controller, then takes the card out of
     * its list.
     */
    public void markNotInterested(List<Tag> articles) {
        actionHandler.onArticleVisible(article, articles, false, true);
        recycle();
    }

    @Override
    public void addListener(RelatedItemsCallback listener) {
        listeners.add(listener);
    }

    public boolean isLoading() {
        return loading;
    }

    /** The card's section (its child articles) has loaded with at least one article (isLive). */
    @Override
    public boolean isLoaded() {
        return isLive();
    }

    /** The card's section is loading (isLoading): the presenter waits for it with a listener. */
    @Override
    public boolean needsLoad() {
        return loading;
    }

    @Override
    public String imageUrl(int width, int height) {
        return getUrl(width, height);
    }

    public void delete() {
        actionHandler.removeFromBucket(article);
    }

    /**
     * Same pattern as markNotInterested but through markViewed: record with the tags, then
     * recycle.
     */
    public void report(List<Tag> tags) {
        actionHandler.markViewed(article, tags, false, true);
        recycle();
    }

    @Override
    public void removeListener(RelatedItemsCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isLive() {
        // A null child list and an empty one both count as not live.
        return article.getChildren() != null && !article.getChildren().isEmpty();
    }

    @Override
    public final AdapterItem getItem() {
        return asItem();
    }

    @Override
    public boolean equals(Object obj) {
        // Exact runtime classes must match, so a FeedItem2 never equals a VideoFeedItem over the
        // same article. This agrees with hashCode, which uses only the article.
        return obj != null && obj.getClass() == getClass() && ((FeedItem2) obj).article.equals(article);
    }

    @Override
    public void markRead() {
        // The open handler may be null, and then only the controller hears of the open.
        if (tracker != null)
            tracker.onItem(article);

        actionHandler.onArticleClicked(article);

        // After a successful load getChildren is non-null, so later opens skip this block. A
        // failed load leaves it null, so the next open tries again.
        if (isEligible() && article.getChildren() == null) {
            loading = true;
            article.loadSection(new PageLifecycle() {
                @Override
                public final void onShow() {
                    loading = false;

                    // onShow with still no children counts as a failure. Listeners are notified
                    // from a copy of the set so a callback can unregister during the loop.
                    if (article.getChildren() == null) {
                        for (RelatedItemsCallback<ContentItem> callback : new HashSet<>(listeners))
                            callback.onFailure();

                        return;
                    }

                    for (RelatedItemsCallback<ContentItem> callback : new HashSet<>(listeners))
                        callback.onLoaded(article.getChildren());
                }

                @Override
                public final void onHide() {
                    // onHide always ends the wait as a failure.
                    loading = false;

                    for (RelatedItemsCallback<ContentItem> callback : new HashSet<>(listeners))
                        callback.onFailure();
                }
            }, article.source);
        }
    }

    public String getKey() {
        return article.trackingInfo.articleId;
    }

    @Override
    public int hashCode() {
        return article.hashCode();
    }

    public String getShareUrl() {
        // Prefers the share URL and falls back to the page URL, which must then be non-null.
        return article.shareUrl != null ? article.shareUrl.toString() : article.pageUrl.toString();
    }

    public String getShareText() {
        return article.title;
    }

    public int getCommentCount() {
        return article.commentCount;
    }

    protected boolean isEligible() {
        // No rule means not eligible; otherwise the rule's checked state decides.
        return visibilityRule != null && visibilityRule.isChecked();
    }

    public void undoDislike() {
        article.setReaction(NewsType.NONE);
    }

    public NewsType getReaction() {
        return article.reaction;
    }

    public List<NewsType> getTopReactions() {
        return article.emotions;
    }

    public int getDislikeCount() {
        return article.dislikeCount;
    }

    public int getReactionCount() {
        return article.likeCount;
    }

    @Override
    public int getPosition() {
        // Position is the comment count, e.g. an article with 7 comments reports 7.
        return getCommentCount();
    }

    @Override
    public Date getDate() {
        return date;
    }

    public FeedItem2 asItem() {
        return this;
    }

    @Override
    public String getTitle() {
        return article.title;
    }

    @Override
    public Uri getImageUri() {
        return article.originalImageUrl;
    }

    @Override
    public String getSummary() {
        // The line every card shows as its title: the article's headline (the feed is asked
        // without summaries, exclude=summary).
        return article.title;
    }

    public void dislike() {
        // A repeat dislike does nothing. The event is queued only when sharedIds.add reports the
        // id as new, so one article sends at most one dislike event through a tracker;
        // MultiUrlNewsItem articles go to the click queue, all others to the event queue.
        Article2 article = this.article;

        if (article.reaction != NewsType.DISLIKE) {
            article.setReaction(NewsType.DISLIKE);
            NewsFeedTracker tracker = actionHandler.feedManager;

            if (tracker.sharedIds.add(article.trackingInfo.articleId)) {
                if (article instanceof MultiUrlNewsItem)
                    tracker.queueClick(new DislikeEvent(article));
                else
                    tracker.queueEvent(new DislikeEvent(article));
            }
        }
    }

    public Article2 getArticle() {
        return article;
    }

    @Override
    public final Article getThumbnail() {
        return getArticle();
    }

}
