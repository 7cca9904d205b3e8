package unnamed;

/**
 * Listens to history changes and keeps the panel's adapter and item count in step with them.
 */
final class HistoryAdapterListener implements HistoryListener {

	private HistoryAdapterListener(HistoryPanel holder) {
		this.holder = holder;
	}

	HistoryAdapterListener(HistoryPanel holder, byte b) {
		this(holder);
	}

	@Override
    public final void onEntryAdded(HistoryEntry2 entry) {
		HistoryAdapter adapter = holder.adapter;
		int oldHistorySize = adapter.items.size();
		adapter.refresh(false);
		// An add should grow the list by exactly one; any other size change needs a full redraw
		// instead of an insert animation.
		boolean dataSetChanged = adapter.items.size() != oldHistorySize + 1;
		if (!dataSetChanged) {
			// What index will the added item have?
			int index = -1;
			// The scan starts at 1, so position 0 is never matched, and it stops at the first row
			// that is not an entry.
			for (int i = 1, count = adapter.items.size(); i < count; i++) {
				HistoryItem item = adapter.items.get(i);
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

			// Falls back to a full redraw when the row was not found or another animation is still
			// running.
			if (index < 0 || adapter.animator.isRunning()) {
				dataSetChanged = true;
			} else {
				adapter.animator.insertAt(index);
			}
		}
		if (dataSetChanged) {
			adapter.notifyDataSetChanged();
		}

		if (holder.countListener != null) {
			holder.countListener.onCountChanged(adapter.getCount());
		}
	}

	@Override
    public final void onEntryRemoved(HistoryEntry2 entry) {
		HistoryAdapter adapter = holder.adapter;
		adapter.store.removeEntry(entry);
		adapter.refresh(true);

		if (holder.countListener != null) {
			holder.countListener.onCountChanged(adapter.getCount());
		}
	}

	@Override
    public final void onEntryDeleted(HistoryEntry2 entry) {
		HistoryAdapter adapter = holder.adapter;
		adapter.store.removeEntry(entry);
		adapter.refresh(true);
	}

	@Override
    public final void onCleared() {
		HistoryAdapter adapter = holder.adapter;
		adapter.store.entries.clear();
		adapter.refresh(true);

		if (holder.countListener != null) {
			holder.countListener.onCountChanged(adapter.getCount());
		}
	}

	final HistoryPanel holder;
}
