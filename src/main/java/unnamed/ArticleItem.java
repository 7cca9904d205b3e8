/*
 * Feed entry for one NewsArticle that gives card views its title, summary, date and image address,
 * and loads its related articles the first time it is opened. markRead opens the article through
 * the handler, reports a full-article click when a feed state exists, and posts a read event once
 * per url. While the related articles are unknown, it hangs an ArticleLoadCallback on the article
 * and starts a request only if none is running. The callback clears the loading flag and notifies
 * every registered RelatedItemsCallback, and isLoaded and needsLoad expose that state to
 * presenters. Equality and hashing follow the wrapped article.
 */
package unnamed;

import android.net.Uri;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ArticleItem extends ArticleCardItem implements ChildArticlesSource {
    /**
     * One view type shared by all instances, taken once from IdGenerator when the class loads.
     */
    static final int viewType = IdGenerator.nextId();

    final NewsArticle article;
    /**
     * Listeners waiting for the related articles; being a set, a callback added twice is held
     * once.
     */
    final Set<RelatedItemsCallback<NewsArticle>> callbacks = new HashSet<>();

    private final DiscoverManager context;
    private final ArticleOpenHandler itemFactory;
    /**
     * True from the start of a related-articles load until ArticleLoadCallback clears it.
     */
    boolean loading;

    ArticleItem(DiscoverManager context, NewsArticle article, ArticleOpenHandler itemFactory) {
        super(viewType);
        this.article = article;
        this.context = context;
        this.itemFactory = itemFactory;
    }

    /**
     * The loop runs over a copy of the set, so a callback may remove itself from callbacks while
     * it is being notified.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void notifyLoaded(ArticleItem item, List list) {
        for (RelatedItemsCallback<NewsArticle> callback : new HashSet<>(item.callbacks)) {
            callback.onLoaded(list);
        }
    }

    // Clears the loading flag
    static boolean clearLoading(ArticleItem item) {
        // Always returns false; both callers in ArticleLoadCallback ignore the result.
        item.loading = false;
        return false;
    }

    /**
     * Runs over a copy of the set for the same reason as notifyLoaded.
     */
    static void notifyFailure(ArticleItem item) {
        for (RelatedItemsCallback<NewsArticle> callback : new HashSet<>(item.callbacks)) {
            callback.onFailure();
        }
    }

    /**
     * Takes a raw RelatedItemsCallback; callbacks stay registered until removeListener is called.
     */
    @Override
    public final void addListener(RelatedItemsCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public final void removeListener(RelatedItemsCallback callback) {
        callbacks.remove(callback);
    }

    public final boolean isLoading() {
        return loading;
    }

    /** The related articles have loaded, at least one (isLive). */
    @Override
    public final boolean isLoaded() {
        return isLive();
    }

    /** The related articles are loading (isLoading): the presenter waits for them with a listener. */
    @Override
    public final boolean needsLoad() {
        return loading;
    }

    @Override
    public final String imageUrl(int width, int height) {
        return getUrl(width, height);
    }

    /**
     * Hands the wrapped article to the shared response handler, which records the impression.
     */
    public final void markImpression() {
        context.responseHandler.recordImpression(article);
    }

    /**
     * Order matters: the article is opened first, then click feedback and the read event are sent,
     * and the related-article load starts last.
     */
    @Override
    public final void markRead() {
        itemFactory.onItem(article);

        final DiscoverManager feedGraph = context;

        // Report the full article click
        ReasonsEvent settings = feedGraph.getState().value;
        if (settings != null) {
            ApiRequestExecutor factory = feedGraph.discoverCore.listener;
            Language language = settings.source;
            FeedbackSubmitter feedbackSubmitter = new FeedbackSubmitter(factory, FeedbackEvent2.FullArticleClick, language, article.section);
            // The feedback is submitted with a single attempt and a null argument.
            feedbackSubmitter.attempts = 1;
            feedbackSubmitter.submit(null);
        }

        // Set.add returns true only the first time a url is added, so the event and the flush run
        // once per article url.
        if (feedGraph.responseHandler.clicked.add(article.url)) {
            EventBus.post(new ArticleReadEvent());
            feedGraph.responseHandler.scheduleFlush();
        }

        // Load the related articles if they are not known yet
        if (article.relatedArticles == null) {
            // Marked before the request starts, so needsLoad is already true when presenters next
            // ask.
            loading = true;
            NewsArticle target = article;
            PageLifecycle model = new ArticleLoadCallback(this);
            // When the list is already present, the callback reports it at once; otherwise it
            // waits in the article's listeners.
            if (target.relatedArticles != null) {
                model.onShow();
            } else {
                target.listeners.add(model);
                // The flag stops a second request, while later callers just join the listeners.
                if (!target.loading) {
                    target.loading = true;
                    // The request is built from the app-wide feed graph taken from AppContext, not
                    // from this item's context.
                    DiscoverManager graph = AppContext.getAppComponent().feedGraph();
                    RelatedArticlesListener onLoaded = new RelatedArticlesListener(target);
                    RelatedRequestBuilder request = new RelatedRequestBuilder(
                            graph.discoverCore.listener, graph.discoverCore.cache);
                    String url = target.url;
                    ArticlesCallbackAdapter listener = new ArticlesCallbackAdapter(graph, onLoaded);
                    // The article url becomes a path segment of the related-articles address.
                    request.urlBuilder.appendPath(url);
                    RelatedResponseHandler handler = new RelatedResponseHandler(request, listener);
                    JsonApiRequest networkRequest = new JsonApiRequest(request.urlBuilder.build().toString());
                    // The answer may come from the cache.
                    networkRequest.cacheEnabled = true;
                    // Queues the request with the handler, then starts the builder's timer on the
                    // same handler.
                    request.requestQueue.onRequestSent(networkRequest, handler);
                    request.timer.markStarted(handler);
                }
            }
        }
    }

    @Override
    public final boolean isLive() {
        // Null and empty lists both count as not live, so an article with zero related articles is
        // never isLoaded.
        return article.relatedArticles != null && !article.relatedArticles.isEmpty();
    }

    @Override
    public final AdapterItem getItem() {
        return this;
    }

    /**
     * A square request of at most 368 uses the "sq/" path, anything else the "tn/" path; for
     * example 200x200 takes thumbnailSizeFor(200) under sq/, while 369x369 or 400x300 take
     * thumbnailSizeForBounds under tn/. The result is base, path, size name, quality name, article
     * url and webp extension.
     */
    @Override
    public final String getUrl(int width, int height) {
        NewsArticle article = this.article;
        // Small square requests use the square thumbnail path
        boolean square = width == height && width <= 368.0;
        ThumbnailSize size = square ? ImageSizes.thumbnailSizeFor(width) : ImageSizes.thumbnailSizeForBounds(width, height);
        String baseUrl = ApiConfig.cdnUrl;
        return new StringBuilder().append(baseUrl).append(square ? "sq/" : "tn/").append(ImageSizes.sizeNames.get(size)).append("/")
                .append(ImageSizes.qualityNames.get(ImageSizes.qualityFor(square))).append("/").append(article.url)
                .append(ImageSizes.webpExtension()).toString();
    }

    @Override
    public final Uri getImageUri() {
        return article.iconUri;
    }

    @Override
    public final Date getDate() {
        return article.publishedDate;
    }

    @Override
    public final String getSummary() {
        return article.summary;
    }

    @Override
    public final String getTitle() {
        return article.title;
    }

    /**
     * Always -1 for article entries.
     */
    @Override
    public final int getPosition() {
        return -1;
    }

    @Override
    public final Article getThumbnail() {
        return article;
    }

    /**
     * Equal when both are ArticleItem and wrap equal articles, so items.indexOf in
     * ExpandableFeedList finds a parent by its article.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        return this.article.equals(((ArticleItem) other).article);
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing only the article.
        return article.hashCode();
    }
}
