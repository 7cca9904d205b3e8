/*
 * Receives the outcome of an ImageFeedRequest: JsonPageHandler calls onPage with the parsed page,
 * its started_at and a has-more flag, or calls onEmpty when the request fails.
 */
package unnamed;

import java.util.List;

interface PageListener2 {
	void onEmpty(ImageFeedRequest request);
	void onPage(ImageFeedRequest request, List<NewsArticle> news, int startedAt, boolean hasMore);
}
