/*
 * Turns a related-articles JSON response into NewsArticle objects for an ArticlesCallback, and
 * stops the shared timer on both the success and the error path.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedResponseHandler extends JsonCallback {
   final RelatedRequestBuilder builder;
   private final ArticlesCallback articlesCallback;

   public RelatedResponseHandler(RelatedRequestBuilder builder, ArticlesCallback articlesCallback) {
      this.builder = builder;
      this.articlesCallback = articlesCallback;
   }

   @Override
   public final void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
      JSONArray items = json.getJSONArray("articles");
      ArrayList<ArticleData> parsed = new ArrayList<>(items.length());

      // Entries for which ArticleData.fromJson returns null are skipped. Example: 5 entries with
      // one null give 4 articles.
      for(int i = 0; i < items.length(); ++i) {
         ArticleData data = ArticleData.fromJson(items.getJSONObject(i));
         if(data != null) {
            parsed.add(data);
         }
      }

      ArrayList<NewsArticle> articles = ArticleMapper.toNewsArticles((new ArticleBatch(parsed.toArray(new ArticleData[parsed.size()]))).articles);
      ArticlesResult result = new ArticlesResult(articles);
      // The timer is stopped before the callback runs, so a callback that starts a new request
      // does not affect this measurement.
      this.builder.timer.markFinished(this);
      this.articlesCallback.onArticles(result.articles);
   }

   @Override
   public final void onResult(boolean handled, String message) {
      this.builder.timer.markFinished(this);
      this.articlesCallback.onError();
   }
}
