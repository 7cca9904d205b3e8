/*
 * Holds one page of NewsArticle items with its has-more flag and started_at value; only the latter
 * two can change after construction.
 */
package unnamed;

import java.util.List;

final class NewsArticlePage {
	final List<NewsArticle> items;
	boolean hasMore;
	int startedAt;

	NewsArticlePage(List<NewsArticle> items, boolean hasMore, int startedAt) {
		this.items = items;
		this.hasMore = hasMore;
		this.startedAt = startedAt;
	}
}
