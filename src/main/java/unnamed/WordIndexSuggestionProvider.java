/*
 * For text of three or more characters, intersects the word index's result sets for each search
 * key, then keeps the items whose URL matches the parsed text in the trie. Each kept item becomes
 * a history suggestion whose score is its raw score plus 850 if a tab has its URL open, or plus
 * 701 otherwise, capped at 1099.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Searches the history using the word index.
 */
public final class WordIndexSuggestionProvider
extends BaseHistorySuggestionProvider
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        if (text.length() < 3)
            callback.onResults(Collections.emptyList());
        else
        {
            HistoryIndex historyManager = HistoryIndex.getInstance();
            PrefixTrieMap prefixTrie = historyManager.getWordIndex();
            List<String> keys = prefixTrie.getSearchKeys(text);
            Set<Object> overlap = new HashSet<>();
            // s marks the first key: its items seed the set, and each later key's items narrow it
            // by intersection.
            boolean s = true;
            for (int i = 0; i < keys.size(); i++)
            {
                String prefix = keys.get(i);
                Set<Object> items = prefixTrie.search(prefix, new TrieSearchPredicate(prefixTrie, (byte) 0));
                // A key with no results empties the set and stops the loop, so no suggestions come
                // back.
                if (items == null)
                {
                    overlap = new HashSet<>();
                    break;
                }
                else if (s)
                {
                    overlap.addAll(items);
                    s = false;
                }
                else
                    overlap.retainAll(items);
            }
            // The text is lowercased only for this parse; the key search above used it as typed.
            List<MatchNode> trieMatches = prefixTrie.trie.parse(text.toLowerCase()).children;
            List<ItemHolder> holders = new ArrayList<>();
            for (Object value : overlap)
            {
                String url = (String) prefixTrie.prefixByItem.get(value);
                List matches = prefixTrie.trie.search(url, trieMatches);
                // Items whose URL yields no trie match are dropped.
                if (matches != null)
                    holders.add(new ItemHolder(value, matches));
            }
            List<Suggestion> suggestions = new ArrayList<>(holders.size());
            for (ItemHolder navigationEntry : holders)
            {
                HistoryMatch entry = (HistoryMatch) navigationEntry.value;
                // For example, a raw score of 200 with an open tab gives 1050, and a raw score of
                // 300 gives 1150, which is capped to 1099.
                suggestions.add(createSuggestion(entry, Math.min(1099,
                        entry.score + (TabModel.getInstance().findTabByUrl(entry.page.url) != null ? 850 : 701))));
            }
            callback.onResults(suggestions);
        }
    }
}
