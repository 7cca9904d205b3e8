package unnamed;

/**
 * One saved history entry of a tab: its url and title, the engines' saved state, the search that
 * led to it, its reader-mode details and the news article it shows.
 */
public final class PageUrl {
    public final String url;
    public final String title;
    public final EngineData engineData;
    public final SearchSuggestion search;
    public final Details details;
    public final ReaderModeConfig article;
    /** The saved page that the entry shows, in tab states of the old format; null or empty when none. */
    public String savedPageId;

    public PageUrl(String url, String title) {
        this(url, title, null, null, null, null);
    }

    public PageUrl(String url, String title, EngineData engineData, SearchSuggestion search, Details details, ReaderModeConfig article) {
        this.url = url;
        this.title = title;
        this.engineData = engineData;
        this.search = search;
        this.details = details;
        this.article = article;
    }

    public final boolean hasSearch() {
        return search != null;
    }
}
