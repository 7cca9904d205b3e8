package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting rows of a list (history, bookmarks) with undo: the rows come back where they were. */
@RunWith(RobolectricTestRunner.class)
public class ListDiffTest {
    @Test
    public void undoPutsRowsBackAtTheirPlaces() {
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        ListDiff<String> diff = ListDiff.diff(Arrays.asList("b", "d", "x"), rows);
        // A row that is not in the list is not recorded.
        assertEquals(2, diff.size());
        assertEquals(Arrays.asList("a", "c", "e"), rows);

        assertTrue(diff.restore(rows));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), rows);
    }

    @Test
    public void nothingRemovedRestoresNothing() {
        List<String> rows = new ArrayList<>(Arrays.asList("a"));
        ListDiff<String> diff = ListDiff.diff(Arrays.asList("z"), rows);
        assertTrue(diff.isEmpty());
        assertFalse(diff.restore(rows));
        assertEquals(Arrays.asList("a"), rows);
    }

    @Test
    public void restoredHistoryRowsAreNoLongerSelected() {
        HistoryEntryRow first = new HistoryEntryRow(new HistoryEntry2("A", "https://a.example/", "", 1L, 1));
        HistoryEntryRow second = new HistoryEntryRow(new HistoryEntry2("B", "https://b.example/", "", 2L, 1));
        first.selected = true;
        second.selected = true;
        List<HistoryEntryRow> rows = new ArrayList<>(Arrays.asList(first, second));
        ListDiff<HistoryEntryRow> diff = ListDiff.diff(Arrays.asList(second), rows);
        assertEquals(1, rows.size());

        diff.restore(rows);
        assertEquals(Arrays.asList(first, second), rows);
        assertFalse(second.selected);
        // Rows that were never removed keep their selection.
        assertTrue(first.selected);
    }
}
