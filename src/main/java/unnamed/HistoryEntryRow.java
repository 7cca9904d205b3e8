/*
 * List row for one history entry: its grouping key is the host of the entry's URL, its id is the
 * entry's hash, and delete removes the entry through the history manager.
 */
package unnamed;

public final class HistoryEntryRow
    implements HistoryItem
{

    final HistoryEntry2 entry;
    private final String key;
    /**
     * Set by HistoryBatch.addChild and cleared on each rebuild.
     */
    HistoryBatch group;
    public boolean selected;

    @Override
    public final int getId()
    {
        return entry.hashCode();
    }

    @Override
    public final int getType()
    {
        return ItemType.ENTRY;
    }

    @Override
    public final String getKey()
    {
        return key;
    }

    @Override
    public final void clearState()
    {
        group = null;
    }

    @Override
    public final void delete()
    {
        HistoryManagerImpl.getInstance().removeEntry(entry);
    }

    public HistoryEntryRow(HistoryEntry2 historyentry)
    {
        entry = historyentry;
        key = UrlUtils.getHost(historyentry.url);
    }
}
