/*
 * Builds the ordered list of content sources for the start-page feed and the selection that goes
 * with it, caching both while anyone is listening. The list always starts with a shared top-news
 * item. When the subclass reports itself enabled, it adds topic cards from loadSourceItems, then
 * Discover categories or news-feed channels, chosen by the session's current news source. Item
 * objects live in the owner's card map, keyed by the underlying object or a prefixed id, so
 * rebuilds return the same instances and list equality detects real changes. The first callback
 * refreshes and enrolls this source with the owner; removing the last one unenrolls it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

abstract class CardSourceBase implements ContentProvider2 {
    /**
     * Snapshot from the last refreshItems that found a change; getItems serves it only while at
     * least one callback is registered.
     */
    private ArrayList<ContentSource> cachedItems;
    private Language cachedSelection;
    final FeedCardManager owner;
    /**
     * Registered callbacks; an empty set means inactive, and the getters then rebuild on every
     * call.
     */
    private final Set<UpdateCallback> listeners;

    CardSourceBase(FeedCardManager owner) {
        this.owner = owner;
        this.listeners = new HashSet<>();
    }

    /**
     * Reuses the owner's card map, so the same key yields the same source across builds: top news
     * is created once under "top_news" and later builds only fetch it.
     */
    private ArrayList<ContentSource> buildItems() {
        ArrayList<ContentSource> sources = new ArrayList<>();
        FeedCardManager owner = this.owner;
        ContentSource topNewsSource = owner.cards.get("top_news");
        if (topNewsSource == null) {
            topNewsSource = new TopNewsItem2();
            owner.cards.put("top_news", topNewsSource);
        }
        sources.add(topNewsSource);
        // A disabled source yields just the top-news entry.
        if (this.isEnabled()) {
            sources.addAll(this.buildTopicItems());
            NewsSource2 newsSource = AppInitializer.getSessionTracker().getNewsSource();
            // Any other news source mode adds nothing beyond the topic cards.
            switch (newsSource) {
                case Discover:
                    sources.addAll(this.buildDiscoverItems());
                    break;
                case NewsFeed:
                    sources.addAll(this.buildNewsItems());
                    break;
                default:
                    break;
            }
        }
        return sources;
    }

    /**
     * Returns the source info of whichever feed the session uses now. It returns null when
     * disabled, when the mode is neither Discover nor NewsFeed, or when that feed has no value
     * yet.
     */
    private Language buildSelection() {
        if (this.isEnabled()) {
            NewsSource2 newsSource = AppInitializer.getSessionTracker().getNewsSource();
            switch (newsSource) {
                case Discover:
                    ReasonsEvent discoverResult = this.owner.getDiscoverFeed().value;
                    return discoverResult == null ? null : discoverResult.source;
                case NewsFeed:
                    NewsFeedData newsData = this.owner.getNewsFeed().value;
                    return newsData == null ? null : newsData.sourceInfo;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Maps each category the subclass extracts to a ShortcutSource, keyed in the owner's map by
     * the category object itself.
     */
    private List<ContentSource> buildDiscoverItems() {
        List<ContentSource> sources = new ArrayList<>();
        ReasonsEvent discoverEvent = this.owner.getDiscoverFeed().value;
        if (discoverEvent != null) {
            FeedCardManager owner;
            Collection<DiscoverCategory> categories = this.extractDiscoverCards(discoverEvent);
            for(DiscoverCategory category : categories) {
                owner = this.owner;
                ContentSource source = owner.cards.get(category);
                // A missing entry is created and stored. An existing one is cast to ShortcutSource
                // and repointed at the current category object, so such a key must never hold
                // another type.
                if (source == null) {
                    source = new ShortcutSource(category);
                    owner.cards.put(category, source);
                } else {
                    ((ShortcutSource) source).wrapped = category;
                }
                sources.add(source);
            }
        }
        return sources;
    }

    /**
     * Same reuse scheme for news channels: clip channels become ClipsContentSource and others
     * FeedSource2. A cached entry is cast according to the channel's current isClip result.
     */
    private List<ContentSource> buildNewsItems() {
        List<ContentSource> sources = new ArrayList<>();
        NewsFeedData provider = this.owner.getNewsFeed().value;
        if (provider != null) {
            FeedCardManager owner;
            Collection<FeedType> channels = this.extractNewsArticles(provider);
            for(FeedType channel : channels) {
                owner = this.owner;
                ContentSource source = owner.cards.get(channel);
                if (source == null) {
                    if (channel.isClip()) {
                        source = new ClipsContentSource(channel);
                    } else {
                        source = new FeedSource2(channel);
                    }
                    owner.cards.put(channel, source);
                }
                else if (channel.isClip()) {
                    ((ClipsContentSource) source).wrapped = channel;
                } else {
                    ((FeedSource2) source).wrapped = channel;
                }
                sources.add(source);
            }
        }
        return sources;
    }

    /**
     * Turns user cards into sources, keeping only SportsCard and RssCard entries; any other card
     * type is dropped.
     */
    private List<ContentSource> buildTopicItems() {
        List<ContentSource> sources = new ArrayList<>();
        Iterator iterator = this.loadSourceItems().iterator();
        while(iterator.hasNext()) {
            Card card = (Card) iterator.next();
            if (card instanceof SportsCard) {
                SportsCard sportsCard = (SportsCard) card;
                // Cards shown only in top news, or with a null or empty title, get no entry.
                if (sportsCard.displayMode == CardDisplayMode.ONLY_TOP_NEWS || TextUtils.isEmpty(sportsCard.title)) {
                    continue;
                }
                FeedCardManager owner = this.owner;
                // Keys are prefixed by card kind, so the two id spaces don't collide in the shared
                // map: sport card 5 uses "sport5" and rss card 5 uses "rss5".
                String uniqueKey = "sport" + sportsCard.id;
                ContentSource source = owner.cards.get(uniqueKey);
                if (source == null) {
                    source = new SportsCardSource(sportsCard.id, sportsCard.title, sportsCard.subtitle, sportsCard.sport);
                    owner.cards.put(uniqueKey, source);
                }
                sources.add(source);
            }
            else if (card instanceof RssCard) {
                RssCard rssCard = (RssCard) card;
                if (rssCard.displayMode == CardDisplayMode.ONLY_TOP_NEWS || TextUtils.isEmpty(rssCard.title)) {
                    continue;
                }
                FeedCardManager owner = this.owner;
                String uniqueKey = "rss" + rssCard.id;
                ContentSource source = owner.cards.get(uniqueKey);
                if (source == null) {
                    source = new RssCardItem(rssCard.id, rssCard.title, rssCard.subtitle, rssCard.resourceIds);
                    owner.cards.put(uniqueKey, source);
                }
                sources.add(source);
            }
        }
        return sources;
    }

    protected abstract Collection<FeedType> extractNewsArticles(NewsFeedData provider);

    protected abstract Collection<DiscoverCategory> extractDiscoverCards(ReasonsEvent feedResult);

    @Override
    public final List<ContentSource> getItems() {
        // Serves the cache only while someone is listening and a snapshot exists. Otherwise each
        // call builds a fresh list, which also creates and stores any missing map entries.
        if (!this.listeners.isEmpty() && this.cachedItems != null) {
            return this.cachedItems;
        }
        return this.buildItems();
    }

    @Override
    public final void addCallback(UpdateCallback updateCallback) {
        // On the first subscriber, the snapshot is refreshed before the callback is added, so the
        // callback isn't notified of this initial fill. Then this source joins the owner's active
        // sources and the owner re-picks its feed subscription.
        if (this.listeners.isEmpty()) {
            this.refreshItems();
            FeedCardManager owner = this.owner;
            owner.sources.add(this);
            owner.refresh();
        }
        this.listeners.add(updateCallback);
    }

    @Override
    public final Language getDataSource() {
        // Same rule as getItems; a null cached selection also falls back to a rebuild.
        return !this.listeners.isEmpty() && this.cachedSelection != null ? this.cachedSelection : this.buildSelection();
    }

    @Override
    public final void removeCallback(UpdateCallback updateCallback) {
        this.listeners.remove(updateCallback);
        // Removing the last callback detaches this source from the owner but keeps the old caches.
        // They are ignored until a callback is added again, which refreshes them first.
        if (this.listeners.isEmpty()) {
            FeedCardManager owner = this.owner;
            owner.sources.remove(this);
            owner.refresh();
        }
    }

    /**
     * Decides whether topic cards and feed items are included; the owner's refresh also uses it to
     * choose whether to subscribe to a feed.
     */
    abstract boolean isEnabled();

    protected abstract Collection<Card> loadSourceItems();

    /**
     * Rebuilds both values and compares them with equals. Only if the selection or the item list
     * differs does it store them and notify every callback. An unchanged list whose selection goes
     * from non-null to null still counts as a change.
     */
    final void refreshItems() {
        boolean selectionChanged;
        boolean allChanged;
        ArrayList<ContentSource> newCachedItems = this.buildItems();
        Language newCachedSelection = this.buildSelection();
        // Null-safe comparison: null against null is unchanged, and null against non-null is a
        // change.
        if (newCachedSelection == null) {
            selectionChanged = this.cachedSelection != null;
        }
        else {
            selectionChanged = !newCachedSelection.equals(this.cachedSelection);
        }
        if (selectionChanged || !newCachedItems.equals(this.cachedItems)) {
            allChanged = true;
        }
        else {
            allChanged = false;
        }
        if (allChanged) {
            this.cachedItems = newCachedItems;
            this.cachedSelection = newCachedSelection;

            // Iterate over a copy so callbacks may unregister themselves
            Collection<UpdateCallback> listeners = new HashSet<>(this.listeners);

            for (UpdateCallback updateCallback : listeners) {
                updateCallback.onChanged();
            }
        }
    }
}
