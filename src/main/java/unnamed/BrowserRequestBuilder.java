package unnamed;

/**
 * A browser request for a news article that has two versions, the original page and its
 * reader-mode (transcoded) form: it opens the version that the open type names and carries both
 * as the page's details, plus where in the news the article was opened from.
 */
public class BrowserRequestBuilder extends BrowserRequest {
    /** The reader-mode article that the page shows; build() hands it on as the request's flags. */
    public ReaderModeConfig readerModeConfig;
    /** The news backend the article came from, if it was opened from the news. */
    public NewsSource2 newsSource;

    public BrowserRequestBuilder(String articleId, String newsId, String originalUrl, String alternateUrl, String prefix, OpenType2 openType) {
        super(openType == OpenType2.TRANSCODED && alternateUrl != null && !alternateUrl.isEmpty() ? alternateUrl : originalUrl);
        this.articleId = articleId;
        this.extras = new Details(articleId, newsId, originalUrl, alternateUrl, prefix, openType);
    }

    /** Opened from the speed dial: no news source or screen. */
    public BrowserRequestBuilder setDefaults() {
        this.newsSource = null;
        this.origin = null;
        return this;
    }

    /** Opened from the news of the given backend, on the screen (category) named by the tag. */
    public BrowserRequestBuilder setNewsSource(NewsSource2 source, String tag) {
        this.newsSource = source;
        this.origin = tag;
        return this;
    }

    @Override
    public BrowserRequest build() {
        if (readerModeConfig != null) {
            flags = readerModeConfig;
        }
        return super.build();
    }
}
