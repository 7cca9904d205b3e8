/*
 * Keeps a HistoryView's adapter in step with history changes by rebuilding its sections on each
 * callback. Additions, removals and clears also report the new count to the view's count listener.
 * An addition tries a targeted relayout around the new row before falling back to a full refresh.
 */
package unnamed;

import com.opera.android.history.HistoryView;

final class HistoryAdapterListener implements HistoryListener {

	private HistoryAdapterListener(HistoryView holder) {
		this.holder = holder;
	}

	HistoryAdapterListener(HistoryView holder, byte b) {
		this(holder);
	}

	@Override
    public final void onEntryAdded(HistoryEntry2 entry) {
		HistoryAdapter adapter = holder.adapter;
		int oldHistorySize = adapter.rows.size();
		adapter.rebuildSections(false);
		// The targeted path applies only when the rebuild grew the rows by exactly one; e.g. 10
		// rows becoming 11 qualifies, while 12 forces a full refresh.
		boolean dataSetChanged = adapter.rows.size() != oldHistorySize + 1;
		if (!dataSetChanged) {
			// What index will the added item have?
			int index = -1;
			// Scans from row 1 and stops at the first non-entry row, so the index is found only
			// among the leading entry rows.
			for (int i = 1, count = adapter.rows.size(); i < count; i++) {
				HistoryItem item = adapter.rows.get(i);
				if (!(item instanceof HistoryEntryRow)) {
					// Not an entry row; the position is unknown
					break;
				}
				HistoryEntryRow entryRow = (HistoryEntryRow) item;
				if (entryRow.entry == entry) {
					index = i;
					break;
				}
			}

			// With no index found, no attached view, or a layout still pending, the whole list is
			// refreshed instead.
			if (index < 0 || adapter.historyView == null || adapter.historyView.isLayoutPending()) {
				dataSetChanged = true;
			} else {
				adapter.historyView.relayoutAround(index);
			}
		}
		if (dataSetChanged) {
			adapter.notifyDataSetChanged();
		}

		if (holder.countListener != null) {
			holder.countListener.accept(adapter.getCount());
		}
	}

	@Override
    public final void onEntryRemoved(HistoryEntry2 entry) {
		HistoryAdapter adapter = holder.adapter;
		adapter.cache.removeEntry(entry);
		adapter.rebuildSections(true);

		if (holder.countListener != null) {
			holder.countListener.accept(adapter.getCount());
		}
	}

	@Override
    public final void onEntryDeleted(HistoryEntry2 entry) {
		// The manager fires this for in-place changes (a revisit or a new excerpt), so the count
		// stays the same and is not reported.
		HistoryAdapter adapter = holder.adapter;
		adapter.cache.removeEntry(entry);
		adapter.rebuildSections(true);
	}

	@Override
    public final void onCleared() {
		HistoryAdapter adapter = holder.adapter;
		adapter.cache.entries.clear();
		adapter.rebuildSections(true);

		if (holder.countListener != null) {
			holder.countListener.accept(adapter.getCount());
		}
	}

	final HistoryView holder;
}
