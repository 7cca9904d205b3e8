package unnamed;

import java.util.List;

/**
 * One page that a PagedArticleLoader hands to a listener: the direction it extends the list in
 * and its items.
 */
final class PageUpdate {
    final PagedArticleLoader<?> loader;
    final LoadDirection direction;
    final List items;

    PageUpdate(PagedArticleLoader<?> loader, LoadDirection direction, List items) {
        this.loader = loader;
        this.direction = direction;
        this.items = items;
    }
}
