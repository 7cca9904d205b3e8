package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the two article backends of the start page, the news feed and Discover, built on first
 * use around one connectivity monitor and one source of suggestions. activate() makes the news feed
 * the running backend, deactivate() hands over to Discover.
 */
public final class AdsRouter {
    final ConnectivityMonitor connectivity = new ConnectivityMonitor();
    private final RecommendationsManager suggestions = new RecommendationsManager(connectivity);
    NewsFeedController newsFeed;
    DiscoverManager discover;
    private DiscoverCookieSource active;
    /** The article loaders of the backends' feeds, by feed key; paused with the session. */
    final Map<String, PagedArticleLoader> feeds = new HashMap<>();

    public ObservableSource<Suggestions> getSuggestions() {
        return suggestions;
    }

    /** The news language and region setting, observed as suggestions. */
    public RecommendationsManager getRecommendations() {
        return suggestions;
    }

    public void addObserver(ValueObserver<Suggestions> observer) {
        suggestions.observe(observer);
    }

    /**
     * The start page's feed: the cards of the running news source (FeedCardManager), one for the
     * app, made on first use. The start page shows it; refresh() follows a change of the source.
     */
    public FeedCardManager getStartPageFeed() {
        if (startPageFeed == null) {
            startPageFeed = new FeedCardManager();
        }
        return startPageFeed;
    }

    private FeedCardManager startPageFeed;

    public NewsFeedController getNewsFeed() {
        if (newsFeed == null) {
            newsFeed = new NewsFeedController(AppContext.getContext(), connectivity, suggestions);
        }
        return newsFeed;
    }

    /** The news feed backend, whose preferences hold the feed's settings. */
    public NewsFeedController getConfig() {
        return getNewsFeed();
    }

    // The news feed backend under the names that callers use.
    public NewsFeedController getSettings() {
        return getNewsFeed();
    }

    public NewsFeedController getFeedBackend() {
        return getNewsFeed();
    }

    public NewsFeedController getController() {
        return getNewsFeed();
    }

    public NewsFeedController getNewsFeedController() {
        return getNewsFeed();
    }

    public NewsFeedController getFeedController() {
        return getNewsFeed();
    }

    public NewsFeedController getSession() {
        return getNewsFeed();
    }

    public NewsFeedController getFeedsManager() {
        return getNewsFeed();
    }

    public NewsFeedController getSocialApi() {
        return getNewsFeed();
    }

    public NewsFeedController getSocialClient() {
        return getNewsFeed();
    }

    public NewsFeedController getComponent() {
        return getNewsFeed();
    }

    public NewsFeedController getCommentService() {
        return getNewsFeed();
    }

    public NewsFeedController getServices() {
        return getNewsFeed();
    }

    public DiscoverManager getDiscover() {
        if (discover == null) {
            discover = new DiscoverManager(AppContext.getContext(), connectivity, suggestions);
        }
        return discover;
    }

    /** Discover, as the feed sources' graph of its categories and feeds. */
    public DiscoverManager feedGraph() {
        return getDiscover();
    }

    // The backends as the start page's sources, under the names that callers use.
    public NewsFeedController getNewsFeedSource() {
        return getNewsFeed();
    }

    public DiscoverManager getDiscoverSource() {
        return getDiscover();
    }

    public DiscoverManager getCookieSource() {
        return getDiscover();
    }

    /** The loader of a feed, made by the feed's backend on first request and then kept. */
    public PagedArticleLoader getFeed(KeyedValue feed) {
        PagedArticleLoader loader = feeds.get(feed.key);
        if (loader == null) {
            loader = feed.type.createUpdater(feed);
            if (loader != null) {
                feeds.put(feed.key, loader);
            }
        }
        return loader;
    }

    public void activate() {
        if (discover != null) {
            discover.onStop();
        }
        getNewsFeed().onStart();
        active = newsFeed;
    }

    public void deactivate() {
        if (newsFeed != null) {
            newsFeed.onStop();
        }
        getDiscover().onStart();
        active = discover;
    }

    /** The running backend, or null while neither was made the running one. */
    public DiscoverCookieSource getActiveSource() {
        return active;
    }
}
