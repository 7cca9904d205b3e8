package unnamed;

import java.util.List;

/**
 * The history store. Entries are kept newest first.
 */
public abstract class HistoryManager {

	public abstract void recordVisit(String title, String url, String excerpt);

	/**
	 * A page was opened from another one (from, null when there was none): its url goes into the
	 * history, under its host as the title.
	 */
	public void recordVisit(String url, String from) {
		if (url != null) {
			String host = android.net.Uri.parse(url).getHost();
			recordVisit(host == null || host.isEmpty() ? url : host, url, "");
		}
	}

	/** The same under the name that the compressed pages use. */
	public final void record(String url, String from) {
		recordVisit(url, from);
	}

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
