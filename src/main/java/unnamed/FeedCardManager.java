/*
 * Coordinates the start-page card sources. It hands out one news-mode and one Discover-mode card
 * source, each held weakly and recreated once collected, and keeps the content-source map both
 * reuse. It tracks which feed (Discover, NewsFeed or None) the active sources need and keeps one
 * listener subscribed to that feed's observable. Changes from the session's news source, the card
 * manager, the start_page_tabs preference and the feed observable re-run refreshItems on every
 * active source, calling refresh first except in onChanged. update writes a user's edited
 * selection back to feed categories and card visibility.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class FeedCardManager implements SourceDiffer {
    /**
     * One listener object serves both the card manager's change notifier and whichever feed
     * observable is current.
     */
    private final FeedUpdateListener listener;
    /**
     * Feed currently subscribed to; it starts as None and changes only in refresh.
     */
    private NewsSource2 feedType;
    /**
     * Card sources that have at least one callback; refresh and the listeners look only at these.
     */
    ListenerSet<CardSourceBase> sources;

    private ObservableValue<NewsFeedData> newsFeedSubscription;
    /**
     * Weakly held so the source can be collected once nobody uses it; the getter creates a new one
     * after that.
     */
    private WeakReference<ContentProvider2> newsSource;
    private ObservableValue<ReasonsEvent> discoverSubscription;
    private WeakReference<ContentProvider2> discoverSource;
    /**
     * Shared by both card sources. Keys are feed objects or prefixed strings, and an entry can
     * vanish once its key is no longer strongly referenced elsewhere; a later build then creates a
     * new source.
     */
    final WeakHashMap<Object, ContentSource> cards;

    public FeedCardManager() {
        this.listener = new FeedUpdateListener(this);
        this.cards = new WeakHashMap<>();
        this.feedType = NewsSource2.None;
        this.sources = new ListenerSet<>();
        NewsSourceListener newsSourceListener = new FeedTypeListener(this);

        AppInitializer.getSessionTracker().addListener(newsSourceListener);

        AppContext.getCardManager().getChangeNotifier().addListener(this.listener);

        EventBus.registerSticky(new PageTabsEventHandler(this), BusChannel.Main);
        // With no active sources yet, this leaves feedType at None and subscribes to nothing.
        this.refresh();
    }

    @Override
    public final ContentProvider2 getCurrentSources() {
        ContentProvider2 provider;
        // Returns the live news-mode source if the weak reference still holds one; otherwise it
        // creates a NewsCardSource and remembers it weakly. Callers must keep a strong reference
        // to get the same instance back.
        if (this.newsSource != null) {
            provider = this.newsSource.get();
            if (provider != null) {
                return provider;
            }
        }
        provider = new NewsCardSource(this);
        this.newsSource = new WeakReference<>(provider);
        return provider;
    }

    @Override
    public final void update(Collection<ContentSource> oldSources, Collection<ContentSource> newSources) {
        // Each old item is marked kept if newSources contains it; items present only in newSources
        // are never examined. With old [A,B,C] and new [A,C], the full list is [A,B,C] and the
        // kept set is {A,C}. Discover passes the kept set first, then the full list, with
        // DataSource.USER. NewsFeed passes the full list of feed and clip channels first, then the
        // kept set.
        if (this.feedType == NewsSource2.Discover) {
            List<DiscoverCategory> categories = new ArrayList<>(oldSources.size());
            HashSet<DiscoverCategory> newCategories = new HashSet<>(newSources.size());
            for (ContentSource oldSource : oldSources) {
                if (oldSource instanceof ShortcutSource) {
                    DiscoverCategory category = ((ShortcutSource) oldSource).wrapped;
                    categories.add(category);
                    if (newSources.contains(oldSource)) {
                        newCategories.add(category);
                    }
                }
            }
            AppContext.getAdsRouter().getDiscover().updateCategories(newCategories, categories, DataSource.USER);
        }
        if (this.feedType == NewsSource2.NewsFeed) {
            List<FeedType> feedChannels = new ArrayList<>(oldSources.size());
            HashSet<FeedType> newFeedChannels = new HashSet<>(newSources.size());
            for (ContentSource oldSource : oldSources) {
                if (oldSource instanceof FeedSource2) {
                    FeedType feedType2 = ((FeedSource2) oldSource).wrapped;
                    feedChannels.add(feedType2);
                    if (newSources.contains(oldSource)) {
                        newFeedChannels.add(feedType2);
                    }
                } else if (oldSource instanceof ClipsContentSource) {
                    FeedType feedType3 = ((ClipsContentSource) oldSource).wrapped;
                    feedChannels.add(feedType3);
                    if (newSources.contains(oldSource)) {
                        newFeedChannels.add(feedType3);
                    }
                }
            }
            AppContext.getAdsRouter().getNewsFeed().updateCategories(feedChannels, newFeedChannels);
        }
        // Runs in every mode and shows or hides each old sports or RSS card by whether it was
        // kept; an id the card manager no longer knows (getCard null) is skipped.
        for (ContentSource oldSource : oldSources) {
            boolean isSelected = newSources.contains(oldSource);
            if (oldSource instanceof SportsCardSource) {
                SportsCardSource sportsCard = (SportsCardSource) oldSource;
                int cardId = sportsCard.index;
                CardItem card = AppContext.getCardManager().getCard(cardId);
                if (card != null) {
                    card.setVisible(isSelected);
                }
            } else if (oldSource instanceof RssCardItem) {
                RssCardItem rssCard = (RssCardItem) oldSource;
                int cardId = rssCard.id;
                CardItem card = AppContext.getCardManager().getCard(cardId);
                if (card != null) {
                    card.setVisible(isSelected);
                }
            }
        }
    }

    @Override
    public final ContentProvider2 getPendingSources() {
        ContentProvider2 provider;
        // Same weak-cache scheme as getCurrentSources, but for the Discover-mode source.
        if (this.discoverSource != null) {
            provider = this.discoverSource.get();
            if (provider != null) {
                return provider;
            }
        }
        provider = new DiscoverCardSource(this);
        this.discoverSource = new WeakReference<>(provider);
        return provider;
    }

    /**
     * Picks the feed needed now: the session's news source if any active card source is enabled,
     * else None. Only when that differs from feedType does it detach the listener from the old
     * feed, drop that observable and attach to the new one. Repeated calls with no change do
     * nothing. A NewsCardSource with feeds off, alone in sources, gives None, so a NewsFeed
     * subscription is dropped.
     */
    final void refresh() {
        NewsSource2 actualSource;
        Iterator<CardSourceBase> iterator = this.sources.iterator();
        boolean isEnabled = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            if (iterator.next().isEnabled()) {
                isEnabled = true;
                break;
            }
        }
        if (isEnabled) {
            actualSource = AppInitializer.getSessionTracker().getNewsSource();
        } else {
            actualSource = NewsSource2.None;
        }
        if (this.feedType != actualSource) {
            // Nulling the old subscription makes its getter fetch a fresh observable next time.
            switch (this.feedType) {
                case Discover:
                    if (this.discoverSubscription != null) {
                        this.discoverSubscription.removeListener(this.listener);
                        this.discoverSubscription = null;
                        break;
                    }
                    break;
                case NewsFeed:
                    if (this.newsFeedSubscription != null) {
                        this.newsFeedSubscription.removeListener(this.listener);
                        this.newsFeedSubscription = null;
                        break;
                    }
                    break;
                default:
                    break;
            }
            this.feedType = actualSource;
            ObservableValue<?> subscription;
            if (this.feedType == NewsSource2.Discover) {
                subscription = this.getDiscoverFeed();
            } else if (this.feedType == NewsSource2.NewsFeed) {
                subscription = this.getNewsFeed();
            } else {
                subscription = null;
            }
            // With None, or any mode other than Discover and NewsFeed, no listener is attached.
            if (subscription != null) {
                subscription.addListener(this.listener);
            }
        }
    }

    /**
     * Lazily fetches and caches the Discover state observable. Card sources read its value through
     * here even when the listener isn't attached to it.
     */
    final ObservableValue<ReasonsEvent> getDiscoverFeed() {
        if (this.discoverSubscription == null) {
            this.discoverSubscription = AppContext.getAdsRouter().getDiscover().getState();
        }
        return this.discoverSubscription;
    }

    final ObservableValue<NewsFeedData> getNewsFeed() {
        if (this.newsFeedSubscription == null) {
            this.newsFeedSubscription = AppContext.getAdsRouter().getNewsFeed().getFeedData();
        }
        return this.newsFeedSubscription;
    }
}
