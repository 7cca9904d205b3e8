package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A tab's back/forward list.
 */
public class HistoryListTest {

    /** The current entry has no title (as one restored from a resource without a name): a new page still goes in after it. */
    @Test
    public void aPageOpenedAfterAnEntryWithoutATitleIsAdded() {
        HistoryList list = new HistoryList();
        list.addEntry(1, false, false, 0L, null, null, "http://a.example/", 0, 0);
        HistoryEntry entry = list.addEntry(1, false, false, 0L, "B", null, "http://b.example/", 0, 0);
        assertEquals(2, list.size());
        assertEquals(1, list.getPosition());
        assertEquals("http://b.example/", entry.url);
    }

    /** The only entry, the current one at position 0, is invalid (state bit 2): pruning reports and drops it. */
    @Test
    public void pruneReportsAnInvalidEntryAtPositionZero() {
        HistoryList list = new HistoryList();
        list.addEntry(1, false, false, 0L, "A", null, "http://a.example/", 0, 2);
        assertTrue(list.prune());
        assertEquals(0, list.size());
        assertEquals(-1, list.getPosition());
    }
}
