/*
 * Receives article change callbacks; ArticleStore2 passes the articles that a replacement removed.
 */
package unnamed;

import java.util.List;

public interface ArticleListener {
    void onArticlesChanged(List<NewsArticle> items);
}
