/*
 * Holds one article reference, fixed at construction, with no checks.
 */
package unnamed;

public class NewsItemHolder {
    public final Article2 newsItem;

    public NewsItemHolder(Article2 item) {
        this.newsItem = item;
    }
}
