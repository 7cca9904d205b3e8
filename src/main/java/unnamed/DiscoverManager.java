/*
 * Wires the Discover pieces together around a RequestFactoryHolder that sends requests: a
 * CategoryStore, the categories loader, a SuggestionsCache and a DiscoverLoader. It creates paged
 * article loaders for category and article-id requests. It reads the client id from the API
 * cookie. Its URL-style queries are answered from the current ReasonsEvent that getState exposes,
 * and category changes go through updateCategories into the SuggestionsCache.
 */
package unnamed;

import android.content.Context;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class DiscoverManager extends DiscoverCookieSource {
    public final ImageSizes eventLog;
    private final ObservableSource<Suggestions> feedLoader;
    public final RequestFactoryHolder discoverCore;
    private final CategoryStore clientStore;
    private final CategoriesLoader requestLoader;
    private final SuggestionsCache categoryLoader;
    private final DiscoverLoader resultStore;
    private final RequestTimer cache;
    public final RecsysTracker responseHandler;

    public DiscoverManager(Context context, ConnectivityMonitor connectivity, ObservableSource<Suggestions> feedLoader) {
        super(context, connectivity, new AuthorizedRequestFactory());
        clientStore = new CategoryStore(context);
        cache = new RequestTimer();
        this.feedLoader = feedLoader;
        // The base class's cookie manager serves as the holder's RequestManager, so every fetch
        // goes through it.
        discoverCore = new RequestFactoryHolder(cookieManager, cache, this.feedLoader);
        requestLoader = new CategoriesLoader(host, discoverCore, clientStore, this.feedLoader);
        categoryLoader = new SuggestionsCache(clientStore, host, requestLoader);
        resultStore = new DiscoverLoader(host, requestLoader, categoryLoader);
        // Set only after the loaders are built, because they need discoverCore first.
        // createRequest passes it on to SuggestionListRequest.
        discoverCore.resultStore = resultStore;
        eventLog = new ImageSizes();
        responseHandler = new RecsysTracker();

        // When no clientId cookie exists yet, the read is tried again once the feedback step is
        // settled. Passing false waits for that step but does not start it.
        if (!loadClientId()) {
            RequestFactoryHolder factory = this.discoverCore;
            factory.feedback.whenReady(new Completion() {
                @Override
                public void onComplete() {
                    loadClientId();
                }
            }, false);
        }
    }

    /**
     * Returns null when CategoryStore holds no client id; loadClientId is what stores one.
     */
    public static DiscoverSession getSession() {
        String clientId = CategoryStore.getClientId();

        if (clientId == null) {
            return null;
        }

        return new DiscoverSession(ApiConfig.host, clientId);
    }

    public static String getHost() {
        return ApiConfig.host;
    }

    @Override
    public final PagedArticleLoader<NewsArticle> createUpdater(KeyedValue key) {
        // Only CategoryRequest and ArticleIdsRequest keys get a loader. Any other key gets null.
        boolean canCreate = key instanceof CategoryRequest || key instanceof ArticleIdsRequest;

        if (!canCreate) {
            return null;
        }

        ArticleStore2 store = new ArticleStore2(context, key);
        // The store goes into the weak set that getArticles reads.
        articleStores.add(store);
        RecsysTracker tracker = responseHandler;
        store.listeners.add(tracker);
        // A CategoryRequest with no category is driven by the categories loader through
        // RequestFactory2. Every other key is driven by the feed source through SessionFactory.
        ArticleLoader articleLoader = key instanceof CategoryRequest && ((CategoryRequest) key).category == null ?
                new ArticleLoader<>(requestLoader, new RequestFactory2(key, discoverCore))
                : new ArticleLoader<>(feedLoader, new SessionFactory(key, discoverCore));
        return new PagedArticleLoader<>(articleLoader, host, store);
    }

    final boolean loadClientId() {
        List<HttpCookie> cookies;

        try {
            cookies = cookieStore.get(new URI(ApiConfig.scheme, ApiConfig.host, null, null, null));
        } catch (URISyntaxException e) {
            return false;
        }

        String value = null;

        // If several cookies are named clientId, the last one wins. If none is, null is passed to
        // setClientId.
        for (HttpCookie cookie : cookies) {
            value = "clientId".equals(cookie.getName()) ? cookie.getValue() : value;
        }

        CategoryStore.setClientId(value);
        // True only when a clientId cookie was found.
        return value != null;
    }

    public final CategoryRequest createCategoryRequest(DiscoverCategory category) {
        // The key is "discover" plus the category id, or just "discover" for a null category.
        // CategoryRequest then appends the id again itself.
        String key = new StringBuilder("discover").append(category == null ? "" : category.categoryId).toString();
        return new CategoryRequest(this, key, category);
    }

    @Override
    public final String getStoreName() {
        return "Discover";
    }

    @Override
    public final void handleResult(Article article) {
        // Only NewsArticle results are recorded as impressions.
        if (article instanceof NewsArticle) {
            responseHandler.recordImpression((NewsArticle) article);
        }

    }

    public final void addStateListener(ValueObserver<ReasonsEvent> listener) {
        resultStore.observe(listener);
    }

    /**
     * collection is the enabled set, list the order, and source where the choice came from; all
     * three go into one CategoryUpdate.
     */
    public final void updateCategories(Collection<DiscoverCategory> collection,
                                       List<DiscoverCategory> list, DataSource source) {
        categoryLoader.updateCategories(collection, list, source);
    }

    @Override
    public final boolean acceptsUrl(String url) {
        // Each call reads the state value at that moment. While there is no state yet, every url
        // is rejected.
        ReasonsEvent evt = this.getState().value;

        if (evt != null) {
            // The url argument is compared with category ids, and only selected categories count.
            for (DiscoverCategory item : evt.selectedItems) {
                if (item.categoryId.equals(url)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void removeEntry(String url) {
        ReasonsEvent evt = this.getState().value;

        if (evt != null) {
            // Finds the category with this id among all items. If it is not selected yet, it is
            // added to a copy of the selected set and saved with source USER and no order list.
            for (DiscoverCategory item : evt.items) {
                if (item.categoryId.equals(url)) {
                    if (!evt.selectedItems.contains(item)) {
                        Set<DiscoverCategory> visible = new HashSet<>(evt.selectedItems);
                        visible.add(item);
                        updateCategories(visible, null, DataSource.USER);
                    }

                    // Stops at the first matching id, whether or not a save was started.
                    break;
                }
            }
        }

    }

    @Override
    public final boolean isExpired(String url) {
        ReasonsEvent evt = this.getState().value;

        if (evt != null) {
            // True when the id names any known category, selected or not.
            for (DiscoverCategory item : evt.items) {
                if (item.categoryId.equals(url)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean isValid(String url) {
        return false;
    }

    /** The stores of the feeds that createUpdater made (held weakly); getArticles reads them. */
    private final Set<ArticleStore2> articleStores =
            Collections.newSetFromMap(new WeakHashMap<ArticleStore2, Boolean>());

    /** The articles that the Discover feeds hold now (DiscoverArticles), read on each call. */
    public final ObservableValue<DiscoverArticles> getArticles() {
        return new ObservableValue<>(new DiscoverArticleSource(host, articleStores));
    }

    public final ObservableValue<ReasonsEvent> getState() {
        // Each call wraps the same DiscoverLoader, so every returned value observes one shared
        // state.
        return new ObservableValue<>(resultStore);
    }
}
