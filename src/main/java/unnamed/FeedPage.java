/*
 * Holds one page of feed content: its title, items, url, next-page value and footer items.
 * cachedComments is always null, since the only constructor sets it to null.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class FeedPage {
    public final String title;
    public final List<ContentItem> items;
    public final Set<PublisherInfo> cachedComments;
    public final String url;
    public final String nextPage;
    public final List<ContentItem> footerItems;

    public FeedPage(String title, List<ContentItem> items, String url, String nextPage, List<ContentItem> footerItems) {
        this.title = title;
        this.items = items;
        this.cachedComments = null;
        this.url = url;
        this.nextPage = nextPage;
        this.footerItems = footerItems;
    }
}
