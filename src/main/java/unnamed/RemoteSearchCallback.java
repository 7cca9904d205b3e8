/*
 * Converts the search engine's string suggestions into SEARCH_SUGGESTION entries for a
 * SuggestionResultCallback, scoring them by the isUrl flag that RemoteSearchSuggestionProvider
 * computed.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.List;

final class RemoteSearchCallback
implements SuggestionsCallback
{
    final RemoteSearchSuggestionProvider outer;
    final boolean isUrl;
    final SuggestionResultCallback callback;

    RemoteSearchCallback(RemoteSearchSuggestionProvider outer, boolean isUrl, SuggestionResultCallback callback)
    {
        this.outer = outer;
        this.isUrl = isUrl;
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSuggestions(List<String> suggestions)
    {
        // Only the first 8 strings are kept.
        int totalCount = Math.min(8, suggestions.size());
        List<Suggestion> suggestionList = new ArrayList<>(totalCount);
        for (int i = 0; i < totalCount; i++)
        {
            int score = isUrl ? 1200 : 1300;
            SuggestionType type = SuggestionType.SEARCH_SUGGESTION;
            String value = suggestions.get(i);
            // The score is 1300, or 1200 when the text looked like a URL, plus the number of
            // strings from this index to the end. With 10 strings and non-URL text, the first
            // scores 1310 and the eighth scores 1303.
            suggestionList.add(new Suggestion(type, value, suggestions.get(i), score + (suggestions.size() - i)));
        }
        callback.onResults(suggestionList);
    }
}
