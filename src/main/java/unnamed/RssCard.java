package unnamed;

/**
 * A card of RSS profiles: its title and subtitle (the search pair), the profile ids and where it
 * shows. Selected tells whether the user keeps it in top news.
 */
public final class RssCard extends Card {
    public final int id;
    public final String title;
    public final String subtitle;
    public final int[] resourceIds;
    public final CardDisplayMode displayMode;
    public boolean selected;

    public RssCard(int id, String title, String subtitle, int[] resourceIds, CardDisplayMode displayMode) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.resourceIds = resourceIds;
        this.displayMode = displayMode;
    }
}
