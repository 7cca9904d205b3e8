package unnamed;

/**
 * Feed entry for one sports card; it is never selectable.
 */
final class SportsCardItem extends ContentSource {
    final int id;
    private final String title;
    private final String subtitle;
    final Sport sport;

    SportsCardItem(int id, String title, String subtitle, Sport sport) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.sport = sport;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getId() {
        return "card_" + id;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
