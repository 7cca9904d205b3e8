package unnamed;

/**
 * Posted the first time a news article of a feed is shown, with the article's label (its kind).
 */
public final class ArticleImpressionEvent {
    public final String label;

    public ArticleImpressionEvent(String label) {
        this.label = label;
    }
}
