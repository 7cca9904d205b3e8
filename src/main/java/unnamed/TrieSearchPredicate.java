/*
 * Accepts a prefix for prefix-wide search when TextSearcher.isLongEnough allows it; otherwise
 * PrefixTrieMap.search falls back to exact lookup.
 */
package unnamed;

public final class TrieSearchPredicate implements SearchPredicate {
  final PrefixTrieMap index;

  private TrieSearchPredicate(PrefixTrieMap source) {
    index = source;
  }

  public TrieSearchPredicate(PrefixTrieMap source, byte ignored) {
    this(source);
  }

  @Override public final boolean matches(String prefix) {
    return TextSearcher.isLongEnough(prefix);
  }
}
