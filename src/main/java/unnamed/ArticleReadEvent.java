package unnamed;

/**
 * Posted when a news article was read in a tab, with the URL to report it under; posted without a tab when read elsewhere.
 */
public class ArticleReadEvent extends TabEvent {
    public final String url;

    public ArticleReadEvent() {
        this(null, null);
    }

    public ArticleReadEvent(Tab tab, String url) {
        super(tab);
        this.url = url;
    }
}
