/*
 * Holder that keeps a single comment reference in a public final field.
 */
package unnamed;

public class ArticleHolder {
    public final CommentRef operation;

    public ArticleHolder(CommentRef article) {
        this.operation = article;
    }
}
