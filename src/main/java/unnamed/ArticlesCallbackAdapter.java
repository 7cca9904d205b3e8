package unnamed;

import java.util.List;

/**
 * Passes both callbacks straight through to the wrapped listener.
 */
public final class ArticlesCallbackAdapter implements DataListener2<NewsArticle> {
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
}
