package unnamed;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.autocomplete.Suggestion;

import java.util.Collections;
import java.util.List;

/**
 * Runs queries through the native suggestion manager and passes
 * the latest results on to a listener.
 */
public final class SuggestionController
{
    /**
     * The providers results
     */
    List<Suggestion> suggestions;
    /**
     * The last search query
     */
    String lastQuery;
    /**
     * The listener to notify when the suggestions list changes
     */
    private final SuggestionResultsListener listener;
    /**
     * The manager
     */
    public NativeSuggestionManager manager;

    /**
     * Creates a new suggestion controller
     *
     * @param listener the listener for the suggestions manager results
     * @param manager  the parent manager
     */
    public SuggestionController(SuggestionResultsListener listener,
                                NativeSuggestionManager manager)
    {
        // Starts empty, so the first result set can be compared with it.
        this.suggestions = Collections.emptyList();
        this.lastQuery = "";
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Notifies the listener that suggestions have changed
     */
    final void publish()
    {
        // The listener gets a read-only view.
        listener.onSuggestionsChanged(lastQuery, Collections.unmodifiableList(suggestions));
    }

    /**
     * Register a suggestion provider
     *
     * @param provider the provider
     * @param category the type of suggestion
     */
    public final void registerProvider(SuggestionProvider provider, SuggestionType category)
    {
        // The category name is passed to the native manager with the provider.
        NativeSuggestionProvider nativeProvider = NativeProviderAdapter.adapt(provider);
        manager.addProvider(nativeProvider, category.toString());
    }

    /**
     * Starts a native query for the text
     *
     * @param text    the text to query
     * @param clicked the flag passed on with the query
     */
    public final void query(String text, boolean clicked)
    {
        NativeSuggestionManager nsm = manager;
        // The handler captures the text, so the results carry the query that produced them.
        QueryResultHandler handler = new QueryResultHandler(this, text);
        NativeSuggestionManager.nativeQuery(nsm.nativePointer, text, clicked, handler);
    }

    /**
     * Drops the current suggestions, cancels the native query and notifies the listener.
     */
    public final void clear()
    {
        // Empties the suggestions but keeps the last query.
        suggestions = Collections.emptyList();
        NativeSuggestionManager.nativeCancel(manager.nativePointer);
        publish();
    }
}
