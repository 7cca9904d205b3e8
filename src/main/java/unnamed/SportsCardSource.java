/*
 * Card content for one sport, with a display title, a card id and an index; it is never
 * selectable.
 */
package unnamed;

final class SportsCardSource extends ContentSource
{
    final int    index;
    final String cardId;
    final Sport source;
    private final String title;

    SportsCardSource(int index, String title, String cardId, Sport source)
    {
        this.index = index;
        this.source = source;
        this.cardId = cardId;
        this.title = title;
    }

    @Override
    public final String getTitle()
    {
        return title;
    }

    @Override
    public final String getId()
    {
        // The id comes only from index: index 3 gives "card_3", whatever cardId is.
        return "card_" + index;
    }

    @Override
    public final boolean isSelectable()
    {
        return false;
    }
}
