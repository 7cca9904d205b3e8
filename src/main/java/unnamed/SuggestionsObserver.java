/*
 * Callback that TrendingSuggestionProvider invokes whenever its suggestion list changes.
 */
package unnamed;

@FunctionalInterface
public interface SuggestionsObserver
{
  void onSuggestionsChanged();
}
