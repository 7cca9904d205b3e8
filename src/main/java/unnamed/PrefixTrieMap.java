/*
 * Indexes items under search keys derived from their text and finds them by key prefix. add parses
 * the input into keys, files the item under each key in keysByPrefix and remembers the input in
 * prefixByItem. remove parses that stored input again to reach the same keys and drops any set
 * left empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class PrefixTrieMap<E> {
  public final SortedMap<String,Set<E>> keysByPrefix = new TreeMap<String,Set<E>>();
  public final Map<E,String> prefixByItem = new HashMap<E,String>();
  public final TextSearcher trie = new TextSearcher();

  public final List<String> getSearchKeys(String searchText) {
    final List<String> result;
    // Null or empty text yields no keys. Any other text is lowercased before TextSearcher parses
    // it.
    if (TextUtils.isEmpty(searchText)) {
      result = new ArrayList<String>();
    } else {
      MatchGroup group = trie.parse(searchText.toLowerCase());
      result = new ArrayList<String>(group.children.size());
      group.collect(result);
    }
    return result;
  }

  public final Set<E> search(String prefix, SearchPredicate predicate) {
    // tailMap starts at the first key sorting at or after prefix, which is where any key beginning
    // with prefix must lie.
    SortedMap<String,Set<E>> tail = keysByPrefix.tailMap(prefix);
    if (!tail.isEmpty()) {
      // If the predicate accepts the prefix, the items of every key starting with it are merged
      // into a new set. Otherwise only an exact key matches, and its stored set itself is
      // returned.
      if (predicate.matches(prefix)) {
        Set<E> matches = new HashSet<E>();
        for (Map.Entry<String,Set<E>> t : tail.entrySet()) {
          String key = t.getKey();
          if (key.startsWith(prefix)) {
            matches.addAll(t.getValue());
          }
        }
        return matches;
      } else if (tail.firstKey().equals(prefix)) {
        return tail.get(prefix);
      }
    }
    // null means no key sorts at or after prefix, or the predicate refused the prefix and no exact
    // key exists.
    return null;
  }

  public final void remove(E item) {
    List<String> keys = getSearchKeys(prefixByItem.get(item));
    prefixByItem.remove(item);
    for (String key : keys) {
      Set<E> items = keysByPrefix.get(key);
      if (items != null) {
        items.remove(item);
        if (items.isEmpty()) {
          keysByPrefix.remove(key);
        }
      }
    }
  }

  public final void add(String input, E item) {
    List<String> keys = getSearchKeys(input);
    prefixByItem.put(item, input);
    for (String key : keys) {
      Set<E> items = keysByPrefix.get(key);
      if (items == null) {
        keysByPrefix.put(key, items = new HashSet<E>());
      }
      items.add(item);
    }
  }
}
