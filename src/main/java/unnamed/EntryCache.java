package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each history entry to its row object so rows are reused across rebuilds.
 */
final class EntryCache
{
    final Map<HistoryEntry, HistoryEntryRow> entries;

    final void removeEntry(HistoryEntry historyentry)
    {
        entries.remove(historyentry);
    }

    private EntryCache()
    {
        entries = new HashMap<HistoryEntry, HistoryEntryRow>();
    }

    EntryCache(byte byte0)
    {
        this();
    }
}
