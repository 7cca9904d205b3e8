/*
 * Callbacks HistoryManagerImpl fires on additions, removals, in-place entry changes and clearing.
 */
package unnamed;

public interface HistoryListener {
	void onEntryAdded(HistoryEntry2 entry);

	void onEntryRemoved(HistoryEntry2 entry);

	void onEntryDeleted(HistoryEntry2 entry);

	void onCleared();
}
