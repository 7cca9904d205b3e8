package unnamed;

import java.util.List;

/**
 * The history store. Entries are kept newest first.
 */
public abstract class HistoryManager {

	public abstract void recordVisit(String title, String url, String excerpt);

	/**
	 * Returns a sorted copy, while getEntries returns the live list in recency order.
	 */
	public abstract HistoryEntry2[] getEntryArray();

	public abstract List<HistoryEntry2> getEntries();

	public abstract void removeListener(HistoryListener listener);

	public abstract void addListener(HistoryListener listener);

	public abstract void clear();

	public abstract void updateExcerpt(String url, String excerpt);

	public abstract void flushNow();

	public abstract void removeEntry(HistoryEntry2 entry);

	public abstract void load();
}
