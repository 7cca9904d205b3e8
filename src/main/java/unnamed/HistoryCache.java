package unnamed;

import android.util.SparseArray;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What a web view page knows of its back-forward list beyond the web view itself: an entry id
 * for each item (kept across redirects and history moves, so the tab can tell a new navigation
 * from a revisit), keyed by the item's index in the list.
 */
final class HistoryCache {
    SparseArray<HistoryEntry> entries = new SparseArray<>();
    /** The list index that the cache last saw as current, or -1. */
    int currentIndex = -1;
    /** Ids handed out are above this (the tab's ids of restored entries start here). */
    int baseId;

    /** Stores the item at the index under a new entry id. */
    final void put(WebHistoryItem item, int index) {
        entries.put(index, new HistoryEntry(item.getUrl(), nextId()));
    }

    final void addEntry(WebHistoryItem item, int index) {
        put(item, index);
    }

    private int nextId() {
        int max = baseId;
        for (int i = 0; i < entries.size(); i++) {
            max = Math.max(max, entries.valueAt(i).getId());
        }
        return max + 1;
    }

    /** The entry id of the list's current item, or -1 when the cache has none for it. */
    final int getEntryId(WebBackForwardList list) {
        HistoryEntry entry = entries.get(list.getCurrentIndex());
        return entry != null ? entry.getId() : -1;
    }

    /** The index of the list's current item, as the history index event reports it. */
    final int buildIndex(WebBackForwardList list) {
        return list.getCurrentIndex();
    }

    /**
     * The list's items as entries of the tab's history (id, title, url and, where given, the
     * saved state of each item), with the list's current index as position.
     */
    final EntryList toEntryList(WebBackForwardList list, byte[][] states) {
        int size = list.getSize();
        List<CachedResource> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            WebHistoryItem item = list.getItemAtIndex(i);
            HistoryEntry entry = entries.get(i);
            int id = entry != null ? entry.getId() : -1;
            byte[] state = states != null && i < states.length ? states[i] : null;
            result.add(new SimpleCachedResource(id, item.getTitle(), item.getUrl(), state, true));
        }
        return new ArrayEntryList(result, list.getCurrentIndex());
    }
}
