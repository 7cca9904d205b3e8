/*
 * Groups the entry rows of one section that share a key into one expandable row. addChild records
 * each child's newest and oldest time and points the child's group link back at this batch. The id
 * combines the key's hash with the section index.
 */
package unnamed;

import java.util.LinkedList;

public final class HistoryBatch
    implements HistoryItem
{

    public final LinkedList<HistoryItem> children;
    final String key;
    private final int groupIndex;
    private long maxTime;
    private long minTime;
    boolean expanded;

    @Override
    public final int getId()
    {
        // Example: a key hash of 100 and section 2 give id 3102.
        return key.hashCode() * 31 + groupIndex;
    }

    public final void addChild(HistoryItem historyitem)
    {
        HistoryEntryRow historyentryrow = (HistoryEntryRow)historyitem;
        long l = historyentryrow.entry.timeMillis;
        if (l > maxTime)
            maxTime = l;
        if (l < minTime)
            minTime = l;
        historyentryrow.group = this;
        children.add(historyitem);
    }

    @Override
    public final int getType()
    {
        return ItemType.BATCH;
    }

    @Override
    public final String getKey()
    {
        return key;
    }

    @Override
    public final void clearState()
    {
        if (expanded)
            expanded = false;
    }

    @Override
    public final void delete()
    {
        throw new UnsupportedOperationException();
    }

    public HistoryBatch(String s, int i)
    {
        // These extreme start values let the first child set both bounds.
        maxTime = 0x8000000000000000L;
        minTime = 0x7fffffffffffffffL;
        children = new LinkedList<HistoryItem>();
        key = s;
        groupIndex = i;
    }
}
