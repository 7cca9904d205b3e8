package unnamed;

import android.net.Uri;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Card for one Article2. Equality and hash code both follow the wrapped article, so two cards for
 * equal articles match.
 */
public class FeedItem2 extends CardItem3 implements ItemSource3 {
    static final int DEFAULT_VIEW_TYPE = IdGenerator.nextId();
    static final int COUNT_VIEW_TYPE = IdGenerator.nextId();

    public final Article2 item;
    protected final NewsFeedController actionHandler;
    final Set<LoadCallback2<ContentItem>> listeners = new HashSet<>();
    private final Date date;
    private final CardStyle visibilityRule;
    private final ItemListener3 tracker;
    boolean loading;

    FeedItem2(int cardType, NewsFeedController actionHandler, Article2 item, CardStyle visibilityRule, ItemOwner owner, ItemListener3 tracker) {
        super(cardType);
        this.item = item;
        this.actionHandler = actionHandler;
        // publishedAt is in seconds and Date takes milliseconds, so 2 becomes 2000. Zero or
        // negative values leave the date null.
        this.date = item.publishedAt > 0 ? new Date(item.publishedAt * 1000) : null;
        this.visibilityRule = visibilityRule;
        this.tracker = tracker;
        setOwner(owner);
    }

    FeedItem2(NewsFeedController actionHandler, Article2 item, CardStyle visibilityRule, ItemOwner owner, ItemListener3 tracker) {
        this(DEFAULT_VIEW_TYPE, actionHandler, item, visibilityRule, owner, tracker);
    }

    @Override
    public void detachFromStore() {
        NewsFeedTracker feedTracker = actionHandler.feedManager;
        NewsFeedTracker.updateElapsedTime(feedTracker.primaryEntries, item);
        NewsFeedTracker.updateElapsedTime(feedTracker.secondaryEntries, item);
    }

    @Override
    public String getUrl(int imageWidth, int imageHeight) {
        return ImageUrlBuilder.buildImageUrl(item.thumbnailUri, imageWidth, imageHeight);
    }

    public void applyAction(NewsType actionKey) {
        // Only positive reactions reach the controller. Any other key is ignored.
        if (Article2.isPositive(actionKey)) {
            actionHandler.applyReaction(item, actionKey, false);
        }
    }

    public void appendItems(List<Tag> articles) {
        actionHandler.appendTags(item, articles, false, true);
        // The controller records the tags first, and the card is recycled afterwards.
        recycle();
    }

    @Override
    public void addListener(LoadCallback2 listener) {
        listeners.add(listener);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void delete() {
        actionHandler.deleteArticle(item);
    }

    public void setItems(List<Tag> tags) {
        actionHandler.setTags(item, tags, false, true);
        recycle();
    }

    @Override
    public void removeListener(LoadCallback2 listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isLive() {
        return item.getChildren() != null && !item.getChildren().isEmpty();
    }

    @Override
    public final AdapterItem getModel() {
        return asItem();
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so a subclass card never equals a base card for the same
        // article.
        return obj != null && obj.getClass() == getClass() && ((FeedItem2) obj).item.equals(item);
    }

    @Override
    public void markRead() {
        if (tracker != null)
            tracker.onItem(item);

        actionHandler.markArticleRead(item);

        // A section is requested only for eligible cards whose children are still null. An empty
        // list counts as loaded, so it is not fetched again.
        if (isEligible() && item.getChildren() == null) {
            loading = true;
            item.loadSection(new PageLifecycle() {
                @Override
                public final void onShow() {
                    loading = false;

                    // Children can still be null after loading. In that case listeners get
                    // onLoadFinished instead of an item list.
                    if (item.getChildren() == null) {
                        // The loop runs over a copy, so a callback can remove itself while
                        // listeners are being notified.
                        for (LoadCallback2<ContentItem> callback : new HashSet<>(listeners))
                            callback.onLoadFinished();

                        return;
                    }

                    for (LoadCallback2<ContentItem> callback : new HashSet<>(listeners))
                        callback.onItemsLoaded(item.getChildren());
                }

                @Override
                public final void onHide() {
                    loading = false;

                    for (LoadCallback2<ContentItem> callback : new HashSet<>(listeners))
                        callback.onLoadFinished();
                }
            }, item.sectionKey);
        }
    }

    public String getSourceName() {
        return item.request.key;
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }

    public String getLink() {
        return item.coverUri != null ? item.coverUri.toString() : item.shareUri.toString();
    }

    public int getCommentCount() {
        return item.commentCount;
    }

    protected boolean isEligible() {
        return visibilityRule != null && visibilityRule.isChecked();
    }

    public void clearAction() {
        item.setReaction(NewsType.NONE);
    }

    public NewsType getStatus() {
        return item.reaction;
    }

    public List<NewsType> getActions() {
        return item.availableReactions;
    }

    public int getUpCount() {
        return item.dislikeCount;
    }

    public int getDownCount() {
        return item.likeCount;
    }

    @Override
    public int getPosition() {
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
        return item.sourceName;
    }

    @Override
    public Uri getImageUri() {
        return item.sourceUri;
    }

    @Override
    public String getSummary() {
        return item.summary;
    }

    public void dislike() {
        Article2 article = item;

        // Disliking an article that is already disliked does nothing.
        if (article.reaction != NewsType.DISLIKE) {
            article.setReaction(NewsType.DISLIKE);
            NewsFeedTracker tracker = actionHandler.feedManager;

            // add returns false for a key that is already present, so each key queues at most one
            // dislike event.
            if (tracker.sharedIds.add(article.request.key)) {
                // MultiUrlNewsItem articles go through queueClick. All others go through
                // queueEvent.
                if (article instanceof MultiUrlNewsItem)
                    tracker.queueClick(new DislikeEvent(article));
                else
                    tracker.queueEvent(new DislikeEvent(article));
            }
        }
    }

    public Article2 getItem() {
        return item;
    }

    @Override
    public final Article getThumbnail() {
        return getItem();
    }

}
