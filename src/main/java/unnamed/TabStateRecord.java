package unnamed;

/**
 * What a tab keeps for one history entry besides its url: the page object, the search that led
 * to it, the engines' saved state, reader-mode details and the news article it shows.
 */
final class TabStateRecord {
    Page page;
    SearchSuggestion search;
    EngineData engineData;
    Details details;
    ReaderModeConfig article;

    TabStateRecord() {
    }

    TabStateRecord(Page page, SearchSuggestion search, EngineData engineData, Details details, ReaderModeConfig article) {
        this.page = page;
        this.search = search;
        this.engineData = engineData;
        this.details = details;
        this.article = article;
    }
}
