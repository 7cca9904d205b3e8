package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opera.android.autocomplete.Suggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * History suggestions in the omnibar: visited pages are found by the words of their address and
 * title as they are typed, pages visited again stay findable, and removed pages are not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySuggestionsTest {
    private static List<Suggestion> query(SuggestionProvider provider, String text) {
        final List<Suggestion> out = new ArrayList<>();
        provider.query(text, false, new SuggestionResultCallback() {
            @Override
            public void onResults(List<Suggestion> results) {
                out.addAll(results);
            }
        });
        return out;
    }

    private static List<String> urls(List<Suggestion> suggestions) {
        List<String> out = new ArrayList<>();
        for (Suggestion s : suggestions) {
            out.add(s.getString());
        }
        return out;
    }

    @Test
    public void visitedPagesAreSuggestedByTheWordsTyped() throws Exception {
        // As at the start: the speed dial's tabs are loaded (open pages score higher).
        // (Once per process, as at the start: another test may have loaded it already.)
        SpeedDialStart.ensureLoaded();
        HistoryManager history = HistoryManagerImpl.getInstance();
        history.recordVisit("Daily Weather Report", "http://weather.example/today", "");
        history.recordVisit("Garden tools", "http://shop.example/garden", "");
        // A second visit moves the page to the front of the history; it must stay findable.
        history.recordVisit("Daily Weather Report", "http://weather.example/today", "");

        SuggestionProvider words = new WordIndexSuggestionProvider();
        assertEquals(java.util.Collections.singletonList("http://weather.example/today"), urls(query(words, "weath")));
        assertEquals(java.util.Collections.singletonList("http://shop.example/garden"), urls(query(words, "garden too")));
        // Fewer than three characters give nothing.
        assertTrue(query(words, "ga").isEmpty());

        List<Suggestion> scored = query(new ScoredHistorySuggestionProvider(), "shop");
        assertEquals(java.util.Collections.singletonList("http://shop.example/garden"), urls(scored));

        for (HistoryEntry2 entry : new ArrayList<>(history.getEntries())) {
            if (entry.url.contains("garden")) {
                history.removeEntry(entry);
            }
        }
        assertTrue(query(words, "garden").isEmpty());
    }
}
