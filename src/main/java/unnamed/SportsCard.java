package unnamed;

/**
 * A card of live scores for one sport: its title and subtitle (the search pair) and where it
 * shows. Selected tells whether the user keeps it in top news.
 */
public final class SportsCard extends Card {
    public final int id;
    public final String title;
    public final String subtitle;
    public final Sport sport;
    public final CardDisplayMode displayMode;
    public boolean selected;

    public SportsCard(int id, String title, String subtitle, Sport sport, CardDisplayMode displayMode) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.sport = sport;
        this.displayMode = displayMode;
    }
}
