/*
 * Walks the bookmark entries passed to each add or remove callback, counting folders and
 * non-folder entries recursively. It posts the totals as a CountDelta on the event bus. Additions
 * post negated counts and a removal posts positive ones. A reload posts a separate event instead
 * of counts.
 */
package unnamed;

import java.util.Collection;

final class FileTreeCounter extends NoOpListener {

	FileTreeCounter() {
	}

	/**
	 * A folder counts itself before its children, so a folder holding two bookmarks adds 1 folder
	 * and 2 files.
	 */
	private void countEntry(BookmarkEntry entry, CountAccumulator counter) {
		if (entry.isFolder()) {
			counter.folders++;

			for (BookmarkEntry child : ((BookmarkFolder) entry).getChildren()) {
				countEntry(child, counter);
			}
		} else {
			counter.files++;
		}
	}

	@Override
	public final void onReloaded() {
		EventBus.post(new BookmarksReloadedEvent());
	}

	@Override
	public final void onItemAdded(BookmarkEntry entryadded, BookmarkFolder folder) {
		CountAccumulator c = new CountAccumulator();
		countEntry(entryadded, c);
		EventBus.post(new CountDelta(-c.files, -c.folders));
	}

	@Override
	public final void onItemsAdded(Collection<BookmarkEntry> entriesAdded, BookmarkFolder folder) {
		CountAccumulator c = new CountAccumulator();
		for (BookmarkEntry entry : entriesAdded) {
			countEntry(entry, c);
		}
		EventBus.post(new CountDelta(-c.files, -c.folders));
	}

	@Override
	public final void onItemRemoved(BookmarkEntry removedentry, BookmarkFolder folder) {
		// The removed entry is counted together with everything below it.
		CountAccumulator c = new CountAccumulator();
		countEntry(removedentry, c);
		EventBus.post(new CountDelta(c.files, c.folders));
	}

}
