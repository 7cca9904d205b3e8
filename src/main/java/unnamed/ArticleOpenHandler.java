/*
 * Single-method callback that is handed one Article.
 */
package unnamed;

public interface ArticleOpenHandler {
    void onItem(Article article);
}
