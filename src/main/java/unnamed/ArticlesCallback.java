/*
 * Receives the result of an article fetch: either an error or the parsed article list.
 */
package unnamed;

import java.util.List;

public interface ArticlesCallback {
   void onError();

   void onArticles(List<NewsArticle> articles);
}
