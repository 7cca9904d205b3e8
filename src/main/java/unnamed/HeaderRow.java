/*
 * Section title row in the history list that the adapter keeps disabled; its id is the title's
 * hash, it has no grouping key, and deleting it is unsupported.
 */
package unnamed;

public final class HeaderRow
    implements HistoryItem
{

    public final String title;

    @Override
    public final int getId()
    {
        return title.hashCode();
    }

    @Override
    public final int getType()
    {
        return ItemType.HEADER;
    }

    @Override
    public final String getKey()
    {
        return null;
    }

    @Override
    public final void clearState()
    {
    }

    @Override
    public final void delete()
    {
        throw new UnsupportedOperationException();
    }

    public HeaderRow(String s)
    {
        title = s;
    }
}
