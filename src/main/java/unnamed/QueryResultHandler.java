package unnamed;

import android.text.TextUtils;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.Suggestion;

import java.util.Arrays;
import java.util.List;

/**
 * Receives the results of a native query and hands changed results to the controller.
 */
final class QueryResultHandler
implements NativeSuggestionManager.QueryCallback
{
    final SuggestionController controller;
    /**
     * The current text query
     */
    private final String query;


    /**
     * Creates a new query result handler
     *
     * @param controller the parent controller
     * @param query      the query text
     */
    QueryResultHandler(SuggestionController controller, String query)
    {
        this.controller = controller;
        this.query = query;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void run(Suggestion[] suggestions)
    {
        // Null results are ignored.
        if (suggestions != null)
        {
            List<Suggestion> suggestionList = Arrays.asList(suggestions);
            // Publishes only when the query or the results differ from the current ones.
            if (!TextUtils.equals(controller.lastQuery, query) ||
                    !controller.suggestions.equals(suggestionList))
            {
                controller.suggestions = suggestionList;
                controller.lastQuery = query;
                controller.publish();
            }
        }
    }
}
