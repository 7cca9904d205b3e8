package unnamed;

import java.util.List;

/**
 * Receives the suggestions that the suggestion engine fetched for an engine and a prefix.
 */
public interface SuggestionsListener {
    void onSuggestionsLoaded(List<String> suggestions);
}
