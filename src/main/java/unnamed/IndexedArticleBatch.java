/*
 * An article batch that also carries an integer index.
 */
package unnamed;

public final class IndexedArticleBatch extends ArticleBatch {
    public final int index;

    public IndexedArticleBatch(ArticleData[] articles, int index) {
        super(articles);
        this.index = index;
    }
}
