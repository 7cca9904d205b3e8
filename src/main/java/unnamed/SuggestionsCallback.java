/*
 * Receives the list of suggestion strings a SearchBarEngine fetches for a query.
 */
package unnamed;

import java.util.List;

public interface SuggestionsCallback {
    void onSuggestions(List<String> suggestions);
}
