package unnamed;

import static org.junit.Assert.assertEquals;

import com.opera.android.NativeMini;
import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search suggestions while typing: providers are asked through the suggestion manager. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionControllerTest {
    private final List<String> published = new ArrayList<>();
    private final List<SuggestionResultCallback> waiting = new ArrayList<>();
    private SuggestionController controller;

    @Before
    public void setUp() {
        controller = new SuggestionController(
                (text, suggestions) -> published.add(text + "=" + titles(suggestions)),
                NativeMini.createEmptySuggestionManager());
    }

    private static String titles(List<Suggestion> suggestions) {
        List<String> titles = new ArrayList<>();
        for (Suggestion s : suggestions) {
            titles.add(s.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void answersOfAllProvidersArriveMergedWithTheBestFirst() {
        controller.registerProvider((text, clicked, onComplete) -> onComplete.onResults(Arrays.asList(
                new Suggestion(SuggestionType.HISTORY, text + " history", "https://h.example/", 300))),
                SuggestionType.HISTORY);
        controller.registerProvider((text, clicked, onComplete) -> onComplete.onResults(Arrays.asList(
                new Suggestion(SuggestionType.SEARCH, text + " search", text, 900),
                new Suggestion(SuggestionType.SEARCH, text + " more", text + " more", 100))),
                SuggestionType.SEARCH);

        controller.query("cat", false);

        assertEquals(Collections.singletonList("cat=[cat search, cat history, cat more]"), published);
    }

    @Test
    public void onlyTheLatestQueryIsPublishedAndAnUnchangedAnswerIsNotRepeated() {
        controller.registerProvider((text, clicked, onComplete) -> waiting.add(onComplete), SuggestionType.SEARCH);

        controller.query("c", true);
        controller.query("ca", true);
        waiting.get(0).onResults(Arrays.asList(new Suggestion(SuggestionType.SEARCH, "c", "c", 1)));
        assertEquals(Collections.emptyList(), published);

        List<Suggestion> answer = Arrays.asList(new Suggestion(SuggestionType.SEARCH, "cat", "cat", 1));
        waiting.get(1).onResults(answer);
        controller.query("ca", true);
        waiting.get(2).onResults(answer);
        assertEquals(Collections.singletonList("ca=[cat]"), published);

        controller.clear();
        assertEquals("ca=[]", published.get(published.size() - 1));
    }
}
