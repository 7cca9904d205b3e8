/*
 * Wraps an array of parsed articles so they can be passed around as one object.
 */
package unnamed;

public class ArticleBatch {
    public final ArticleData[] articles;

    public ArticleBatch(ArticleData[] articles) {
        this.articles = articles;
    }
}
