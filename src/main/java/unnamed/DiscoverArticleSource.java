package unnamed;

import java.util.Set;

/**
 * The articles that the Discover feeds' stores hold, read once when first observed (one source per
 * reading, see DiscoverManager.getArticles). A Discover article has no id of its own, so its url
 * stands as the id.
 */
final class DiscoverArticleSource extends ObservableSource<DiscoverArticles> {
    private final Set<ArticleStore2> stores;

    DiscoverArticleSource(ConnectivityMonitor connectivity, Set<ArticleStore2> stores) {
        super(connectivity);
        this.stores = stores;
    }

    @Override
    public Disposable subscribe(ValueListener2<DiscoverArticles> listener) {
        DiscoverArticles loaded = new DiscoverArticles();
        for (ArticleStore2 store : stores) {
            for (NewsArticle article : store.getItems()) {
                loaded.articles.add(new DiscoverArticle(article.url));
            }
        }
        listener.onValue(loaded);
        return new Disposable() {
            @Override
            public void dispose() {
            }
        };
    }
}
