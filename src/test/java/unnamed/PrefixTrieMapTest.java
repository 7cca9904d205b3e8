package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The word index behind typed-text suggestions: items are found by the words of their text,
 * by prefix when the predicate allows it and by whole word otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefixTrieMapTest {
    private static final SearchPredicate PREFIXES = new SearchPredicate() {
        @Override
        public boolean matches(String key) {
            return true;
        }
    };
    private static final SearchPredicate WHOLE_WORDS = new SearchPredicate() {
        @Override
        public boolean matches(String key) {
            return false;
        }
    };

    @Test
    public void itemsAreFoundByAnyWordCaseInsensitively() {
        PrefixTrieMap<String> index = new PrefixTrieMap<>();
        index.add("Daily News Today", "a");
        index.add("news of the world", "b");
        assertEquals(new HashSet<>(java.util.Arrays.asList("a", "b")), index.search("news", PREFIXES));
        assertEquals(Collections.singleton("a"), index.search("toda", PREFIXES));
        assertEquals(Collections.singleton("b"), index.search("wor", PREFIXES));
    }

    @Test
    public void withoutPrefixExpansionOnlyAWholeWordMatches() {
        PrefixTrieMap<String> index = new PrefixTrieMap<>();
        index.add("weather forecast", "a");
        assertNull(index.search("weath", WHOLE_WORDS));
        assertEquals(Collections.singleton("a"), index.search("weather", WHOLE_WORDS));
        assertNull(index.search("zzz", PREFIXES));
    }

    @Test
    public void removedItemsAreNoLongerFoundAndEmptyKeysGo() {
        PrefixTrieMap<String> index = new PrefixTrieMap<>();
        index.add("shared word", "a");
        index.add("shared thing", "b");
        index.remove("a");
        assertEquals(Collections.singleton("b"), index.search("shared", PREFIXES));
        assertNull(index.search("word", PREFIXES));
        assertTrue(index.getSearchKeys("").isEmpty());
        assertTrue(index.getSearchKeys(null).isEmpty());
        Set<String> keys = index.keysByPrefix.keySet();
        assertTrue(!keys.contains("word"));
    }
}
