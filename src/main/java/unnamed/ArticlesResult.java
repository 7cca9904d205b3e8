/*
 * Holds the article list that a response handler builds before passing it on.
 */
package unnamed;

import java.util.List;

final class ArticlesResult {
   final List<NewsArticle> articles;

   ArticlesResult(List<NewsArticle> articles) {
      this.articles = articles;
   }
}
