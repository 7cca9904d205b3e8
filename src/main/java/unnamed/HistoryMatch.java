package unnamed;

/**
 * A history page that matched a search, with the score of the match.
 */
public final class HistoryMatch {
    public final HistoryEntry2 page;
    public final int score;

    public HistoryMatch(HistoryEntry2 page, int score) {
        this.page = page;
        this.score = score;
    }

    public final String getTitle() {
        return page.title;
    }
}
