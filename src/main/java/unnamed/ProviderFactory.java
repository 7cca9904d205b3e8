/*
 * Builds and caches the view sources for feed tabs. Each builder looks up a tab in the shared
 * cache registry by a string key (the prefix plus a suffix) and a typed key. Only when no tab is
 * found does it build a new controller chain and store it as a weak tab entry. feedSection and
 * imbFeed both use the same prefix_news string and install the returned tab in the settings'
 * adapter holder, while wrapAdapter layers ads, optional card-group limiting and load-more around
 * a given source.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ProviderFactory {

    final CardHolder settings;
    final DecorationList storage;
    private final String prefix;

    public ProviderFactory(CardHolder settings, DecorationList storage, String prefix) {
        this.settings = settings;
        this.storage = storage;
        this.prefix = prefix;
    }

    /**
     * With prefix "main" and offset 2, the string key is "main_rss_2". The typed key's values go
     * to the new controller, and its flags become the page count.
     */
    public StartPageSource rssSection(int baseOffset, IntArrayKey key) {
        CacheRegistry registry = AppContext.getCacheRegistry();
        String keyString = prefix + "_rss_" + baseOffset;
        RefreshController tab = registry.findTab(keyString, key);

        if (tab == null) {
            ResultActions actions = AppContext.getResultActions();
            BaseFeedController source = new BaseFeedController(AppContext.getServices(),
                    key.values, actions, new ExternalLinkHandler());

            RefreshController refreshController = new RefreshController(source);
            tab = refreshController;
            refreshController.pageCount = key.flags;

            registry.tabs.put(keyString, new WeakTabEntry(refreshController, key));
        }

        return tab;
    }

    public StartPageSource feedSection(CategoryKey queueKey) {
        CacheRegistry registry = AppContext.getCacheRegistry();
        String keyString = newsKey();
        LoaderFactory factory = new LoaderFactory(storage, settings.lifecycle);
        NoOpCallbacks2 listener = settings.noOp;
        RefreshController tab = registry.findTab(keyString, queueKey);

        DiscoverCategory category = queueKey.key;
        // Article sources are shared per category through weak references; if none was stored or
        // its referent is gone, a new one is made and registered. This runs even when a cached tab
        // is found.
        WeakReference<ArticleSource> reference = registry.viewsByCategory.get(category);
        ArticleSource view = null;

        if (reference != null) {
            view = reference.get();
        }

        if (view == null) {
            view = new ArticleSource(new CounterRange());
            registry.viewsByCategory.put(category, new WeakReference<>(view));
        }

        if (tab == null) {
            FeedCardActions listener1 = AppContext.getActionListener();
            RssFeedSection rssLoader = new RssFeedSection(AppContext.getServices(), queueKey.key,
                    listener1, new ExternalLinkHandler(), view, factory);

            FeedSectionController controller = new FeedSectionController(rssLoader, view);
            tab = controller;
            controller.listener = listener;
            ReasonsLoader loader = registry.monitor;

            // The monitor is marked loading only once. It is registered on the event bus only if
            // that first marking finds it not ready; if it is already loading, nothing happens.
            if (!loader.loading) {
                loader.loading = true;

                if (!loader.ready) {
                    EventBus.register(loader);
                }
            }

            registry.tabs.put(keyString, new WeakTabEntry(controller, queueKey));
        }

        // Installed in the adapter holder on every call, whether the tab was cached or just built.
        settings.adapterHolder.setAdapter(tab);
        return tab;
    }

    public StartPageSource imbFeed(FeedTypeKey queueKey, CardStyle cardStyle) {
        LoaderFactory factory = new LoaderFactory(storage, settings.lifecycle);
        CacheRegistry registry = AppContext.getCacheRegistry();
        String keyString = newsKey();
        LifecycleHub lifecycle = settings.lifecycle;
        NoOpCallbacks2 listener = settings.noOp;
        PlayerController player = settings.player;
        ScrollTaskScheduler scheduler = settings.scheduler;
        RefreshController tab = registry.findTab(keyString, queueKey);

        if (tab == null) {
            ShareEventHandler pageCache = new ShareEventHandler();
            FeedType category = queueKey.key;
            // List controllers and channel inserters are reused per feed type through weak
            // references, just as article sources are in feedSection, but only when a new tab is
            // built.
            WeakReference<PromotedListController> reference
                    = registry.listControllersByFeedType.get(category);

            PromotedListController listController = null;

            if (reference != null) {
                listController = reference.get();
            }

            if (listController == null) {
                listController = new PromotedListController();
                registry.listControllersByFeedType.put(category, new WeakReference<>(listController));
            }

            FeedType type = queueKey.key;
            WeakReference<ChannelCardInserter> reference2 = registry.adControllersByFeedType.get(type);
            ChannelCardInserter manager = null;

            if (reference2 != null) {
                manager = reference2.get();
            }

            if (manager == null) {
                manager = new ChannelCardInserter();
                registry.adControllersByFeedType.put(type, new WeakReference<>(manager));
            }

            VideoPlaybackTracker tracker = new VideoPlaybackTracker();
            NewsFeedController controller = AppContext.getServices().getNewsFeedController();
            FeedSource source;
            // A null feed type falls back to the controller's default source; otherwise the source
            // key is "newsfeed" followed by the type's name.
            if (queueKey.key == null) {
                source = controller.createDefaultKey();
            } else {
                String keyString2 = "newsfeed" + queueKey.key.name;
                source = new FeedSource(controller, keyString2, queueKey.key);
            }

            AdsRouter services = AppContext.getServices();
            FeedComponent loader = new FeedComponent(services, listController, manager,
                    tracker, factory, lifecycle, cardStyle, player, scheduler, pageCache, source);
            FeedDelegateAdapter delegateAdapter = new FeedDelegateAdapter(loader, listController, tracker);
            tab = delegateAdapter;
            delegateAdapter.listener = listener;

            registry.tabs.put(keyString, new WeakTabEntry(tab, queueKey));
        }

        settings.adapterHolder.setAdapter(tab);
        return tab;
    }

    /**
     * Only builds the string; prefix "main" and sport 7 give "main_sport_7".
     */
    public String sportKey(int sportId) {
        return prefix + "_sport_" + sportId;
    }

    /**
     * Wraps in a fixed order: ads first (the primary kind gets main-feed ads, any other kind gets
     * other-feed ads), then the optional card-group layer, then LoadMoreAdapter on the outside.
     * The loader is built from the original, unwrapped source.
     */
    public StartPageSource wrapAdapter(StartPageSource source,
            boolean limitCardGroups, int adsKind) {

        StartPageSource result;

        if (adsKind == AdKind.PRIMARY) {
            result = AppContext.getAdsService().insertMainFeedAds(source, settings.scrollListeners);
        } else {
            result = AppContext.getAdsService().insertOtherFeedAds(source, settings.scrollListeners);
        }

        if (limitCardGroups) {
            result = new NewsCardGroup(result, settings.cardGroupListener);
        }

        LoadMoreAdapter adapter = new LoadMoreAdapter(result, settings.prefetch);
        adapter.setLoader(new SourceLoader(source));
        return adapter;
    }

    private String newsKey() {
        return prefix + "_news";
    }
}
