package unnamed;

import java.util.List;

/**
 * Passes both callbacks straight through to the wrapped listener; as an ArticlesCallback it hands
 * a related-articles answer on the same way (an error clears).
 */
public final class ArticlesCallbackAdapter implements DataListener2<NewsArticle>, ArticlesCallback {
    final DiscoverManager manager;
    final DataListener2 listener;

    public ArticlesCallbackAdapter(DiscoverManager manager, DataListener2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onCleared() {
        listener.onCleared();
    }

    @Override
    public final void onDataChanged(List<NewsArticle> list) {
        listener.onDataChanged(list);
    }

    @Override
    public final void onError() {
        onCleared();
    }

    @Override
    public final void onArticles(List<NewsArticle> articles) {
        onDataChanged(articles);
    }
}
