/*
 * Holds the navigation history as a list with a current position, which is -1 when the list is
 * empty. Each new entry gets the id after maxId. addEntry moves relative to the current entry: it
 * either reuses an existing entry, or drops the forward entries and appends a new one. trim, clear
 * and clearAll release the handles of the entries they drop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class HistoryList extends AbstractEntryList<HistoryEntry> {
    /**
     * The highest id handed out or loaded. It is never lowered, so ids stay unique after entries
     * are removed.
     */
    int maxId;


    public HistoryList() {
        super(-1, new ArrayList());
        maxId = -1;
    }

    final HistoryEntry addEntry(int index, boolean mergeWithCurrent, boolean updateExisting, long handle, String title, String referrer, String url, int flags, int state) {
        // An invalid current entry is dropped before moving away from it. A negative index then
        // gains one, because position has already moved back: for example, position 2 with index
        // -1 becomes position 1 with index 0.
        if ((this.position >= 0) && (index != 0) && !getCurrent().isValid()) {
            this.entries.remove(this.position--).handle.release();
            if (index < 0) {
                ++index;
            }
        }

        int targetIndex = Math.max(this.position + index, 0);
        HistoryEntry entry;
        int scrollOffset;
        HistoryEntry current;
        int i;

        // A new entry is made when merging without updating, or when the target lies just past the
        // end; otherwise the existing target entry is reused.
        if ((mergeWithCurrent && !updateExisting) || (targetIndex == this.entries.size())) {
            scrollOffset = 0;
            // The scroll offset carries over when the new entry has the same title as the current
            // one.
            if ((hasCurrent()) && ((current = getCurrent()).title != null) && current.title.equals(title)) {
                scrollOffset = current.scrollOffset;
            }

            // Drops every entry from position + index to the end, so the new entry takes that slot
            // and forward history is lost. For example, position 1, index 1 and size 4 removes
            // indices 3 and 2, then appends at index 2.
            for (i = this.entries.size(); i > this.position + index; --i) {
                this.entries.remove(i - 1).handle.release();
            }

            entry = new HistoryEntry(handle, ++this.maxId, title, referrer, url, flags, state, null);
            entry.scrollOffset = scrollOffset;
            this.entries.add(entry);
        } else {
            entry = this.entries.get(targetIndex);
            // A zero handle leaves the reused entry's data unchanged.
            if (handle != 0) {
                entry.update(handle, title, referrer, url, flags, state);
            }
        }

        this.position = targetIndex;
        return entry;
    }

    final void load(EntryList navigation) {
        int len = navigation.size();
        this.entries.clear();

        for (int i = 0; i < len; ++i) {
            CachedResource resource = navigation.get(i);
            int resourceId = resource.getId();
            this.maxId = Math.max(this.maxId, resourceId);
            this.entries.add(new HistoryEntry(0L, resourceId, resource.getName(), resource.getName(), resource.getUrl(), 0, resource.isValid() ? 0 : 2, resource.getData()));
        }

        this.position = navigation.getPosition();
    }

    final HistoryEntry getEntry(int index) {
        return this.entries.get(this.position + index);
    }

    @Override
    public final void clear() {
        // Keeps only the current entry, which moves to index 0. An empty list or a single-entry
        // list is left as it is.
        if ((this.position >= 0) && (this.entries.size() > 1)) {
            HistoryEntry current = this.entries.remove(this.position);
            this.clearAll();
            this.entries.add(current);
            this.position = 0;
        }
    }

    /** The index of the current entry, -1 when the list is empty. */
    public final int getCurrentIndex() {
        return this.position;
    }

    /** Whether an entry lies the given number of steps back (negative) or forward. */
    final boolean canGo(int steps) {
        return canNavigate(steps);
    }

    final boolean canNavigate(int offset) {
        int index = this.position + offset;
        return (index >= 0) && (index < this.size());
    }

    final void clearAll() {
        int len = this.entries.size();

        for (int i = 0; i < len; ++i) {
            this.entries.get(i).handle.release();
        }

        this.entries.clear();
        this.position = -1;
    }

    final boolean hasCurrent() {
        return this.position >= 0;
    }

    final HistoryEntry getCurrent() {
        return this.entries.get(this.position);
    }

    final void trim() {
        int i;
        // Drops the oldest entries until at most 50 remain or the current entry is first.
        while ((this.position > 0) && (this.entries.size() > 50)) {
            this.entries.remove(0).handle.release();
            --this.position;
        }

        // Entries more than 4 away from the current one keep their place but lose their handles.
        // For example, with position 10, indices 0 to 5 and 15 onward are released.
        for (i = this.position - 4 - 1; i >= 0; --i) {
            this.entries.get(i).handle.release();
        }

        for (i = this.position + 4 + 1; i < this.entries.size(); ++i) {
            this.entries.get(i).handle.release();
        }

    }
}
