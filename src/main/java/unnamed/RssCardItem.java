/*
 * Content source for one RSS card, holding its id, title, subtitle and resource ids. It's never
 * selectable, and its id string is "card_" plus the number, such as "card_7".
 */
package unnamed;

final class RssCardItem extends ContentSource {
    final int id;
    private final String subtitle;
    private final String title;
    final int[] resourceIds;

    RssCardItem(int i, String t, String st, int[] res) {
        this.id = i;
        this.subtitle = st;
        this.title = t;
        this.resourceIds = res;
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
