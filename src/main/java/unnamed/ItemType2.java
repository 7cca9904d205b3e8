package unnamed;

/**
 * Kinds of news entry that the feed parser turns into items: a plain article, an article with
 * three thumbnails, and a top-news article.
 */
final class ItemType2 {
    static final int ARTICLE = 0;
    static final int MULTI_IMAGE = 1;
    static final int TOP_NEWS = 2;

    private ItemType2() {
    }
}
