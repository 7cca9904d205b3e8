package unnamed;

/**
 * Posted when a news article of a feed is opened, with the article's type.
 */
public final class ArticleOpenedEvent {
    public final String type;

    public ArticleOpenedEvent(String type) {
        this.type = type;
    }
}
