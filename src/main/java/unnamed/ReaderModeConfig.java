package unnamed;

/**
 * A news article opened in a tab: its news source, article id, the url that reports it read, and
 * the fraction of the page that must be scrolled before it counts as read.
 */
public final class ReaderModeConfig {
    public final NewsSource2 source;
    public final String articleId;
    public final String reportUrl;
    public final float minProgress;

    public ReaderModeConfig(NewsSource2 source, String articleId, String reportUrl, float minProgress) {
        this.source = source;
        this.articleId = articleId;
        this.reportUrl = reportUrl;
        this.minProgress = minProgress;
    }
}
