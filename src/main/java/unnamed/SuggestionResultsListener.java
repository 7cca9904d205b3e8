package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.List;

/**
 * Listens for results from providers
 */
public interface SuggestionResultsListener
{
    /**
     * Gets the query text with its current suggestions.
     */
    void onSuggestionsChanged(String searchText, List<Suggestion> suggestions);
}
