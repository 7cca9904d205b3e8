package unnamed;

import android.text.TextUtils;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a maximum of 10 history entries, loaded on creation,
 * and only while the query text is empty.
 */
public final class DefaultHistorySuggestionProvider
implements SuggestionProvider
{
    /**
     * The maximum number of suggestions to return
     */
    private final int maxSuggestions;
    /**
     * The tab model
     */
    private final TabModel history;
    /**
     * The suggestion entries
     */
    private final List<Suggestion> suggestions;

    /**
     * Creates the default suggestion provider
     *
     * @param history the current tab model
     */
    public DefaultHistorySuggestionProvider(TabModel history)
    {
        this.suggestions = new ArrayList<>();
        this.maxSuggestions = 10;

        this.history = history;
        this.loadHistory();
    }

    /**
     * Loads the history entries that the tab model does not find
     */
    private void loadHistory()
    {
        // Takes, in array order, the first 10 entries that have no open tab; duplicates are not
        // removed.
        for (HistoryEntry2 entry : HistoryManagerImpl.getInstance().getEntryArray())
        {
            if (suggestions.size() >= maxSuggestions)
                break;
            boolean tabOpen = history.findTabByUrl(entry.url) != null;
            if (!tabOpen)
                suggestions.add(new Suggestion(SuggestionType.HISTORY, entry.title, entry.url, 0));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        // The list is fixed at construction and handed out as a read-only view.
        callback.onResults(TextUtils.isEmpty(text) ? Collections.unmodifiableList(suggestions) : Collections.emptyList());
    }
}
