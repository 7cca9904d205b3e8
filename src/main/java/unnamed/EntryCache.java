/*
 * Keeps one row object per history entry, so that rebuilds reuse rows and their selected state
 * instead of creating new ones.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class EntryCache
{
    final Map<HistoryEntry2, HistoryEntryRow> entries;

    final void removeEntry(HistoryEntry2 historyentry)
    {
        entries.remove(historyentry);
    }

    private EntryCache()
    {
        entries = new HashMap<HistoryEntry2, HistoryEntryRow>();
    }

    EntryCache(byte byte0)
    {
        this();
    }
}
