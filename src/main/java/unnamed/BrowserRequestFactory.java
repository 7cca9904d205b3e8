package unnamed;

/**
 * Makes the browser requests that open a URL; callers set the source and flags and post what
 * build() returns.
 */
public final class BrowserRequestFactory {
    private BrowserRequestFactory() {
    }

    public static BrowserRequest create(String url) {
        return new BrowserRequest(url);
    }

    /**
     * A request for an article with an original and a reader-mode version; it opens the one that
     * the open type names.
     */
    public static BrowserRequestBuilder create(String articleId, String newsId, String originalUrl, String alternateUrl, String prefix, OpenType2 openType) {
        return new BrowserRequestBuilder(articleId, newsId, originalUrl, alternateUrl, prefix, openType);
    }
}
