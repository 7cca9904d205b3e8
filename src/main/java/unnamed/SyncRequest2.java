/*
 * Holds one load request for a PagedArticleLoader: the owning loader, the direction to load and
 * the items involved, all fixed when it is built.
 */
package unnamed;

import java.util.List;

final class SyncRequest2 {
    final PagedArticleLoader owner;
    final LoadDirection config;
    final List items;

    SyncRequest2(PagedArticleLoader pagedArticleLoader, LoadDirection config, List items, byte b) {
        this(pagedArticleLoader, config, items);
    }
    private SyncRequest2(PagedArticleLoader pagedArticleLoader, LoadDirection config, List items) {
        this.owner = pagedArticleLoader;
        this.items = items;
        this.config = config;
    }
}
