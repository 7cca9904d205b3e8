/*
 * Turns one JSON feed response into a page of NewsArticle objects for its ImageFeedRequest, or
 * into an empty notification on error. On both paths the request's RequestTimer is marked finished
 * for this handler before the PageListener2 is called.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonPageHandler extends JsonCallback {
	final ImageFeedRequest request;
	private final PageListener2 listener;

	JsonPageHandler(ImageFeedRequest request, PageListener2 listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(HttpResponse responseCode, JSONObject jsonObject) throws JSONException {
		// A missing articles array or started_at field throws JSONException out of this method, so
		// in that case neither the timer nor the listener is notified here.
		JSONArray articles = jsonObject.getJSONArray("articles");

		ArrayList<ArticleData> articleData = new ArrayList<>(articles.length());

		for (int i = 0; i < articles.length(); i++) {
			JSONObject data = articles.getJSONObject(i);
			ArticleData article = ArticleData.fromJson(data);

			if (article != null) {
				articleData.add(article);
			}
		}

		int startedAt = jsonObject.getInt("started_at");

		IndexedArticleBatch feedFlags = new IndexedArticleBatch(articleData.toArray(new ArticleData[articleData.size()]), startedAt);

		// More pages are assumed when at least 20 articles survived parsing; e.g. 25 received with
		// 6 rejected by fromJson leaves 19, so hasMore is false.
		final boolean hasMore = feedFlags.articles.length >= 20;

		ArrayList<NewsArticle> feedPage = ArticleMapper.toNewsArticles(feedFlags.articles);

		request.sink.markFinished(this);
		listener.onPage(request, feedPage, feedFlags.index, hasMore);
	}

	@Override
	public final void onResult(boolean isNetworkAvailable, String errorMessage) {
		request.sink.markFinished(this);
		listener.onEmpty(request);
	}
}
