/*
 * Callback that is told which article row asked to expand.
 */
package unnamed;

public interface ArticleClickListener {
    void onArticleClick(ArticleViewHolder articleViewHolder);
}
