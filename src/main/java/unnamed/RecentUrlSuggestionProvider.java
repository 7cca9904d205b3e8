/*
 * The constructor filters the given entries once into a fixed suggestion list. Each query then
 * returns the stored suggestions whose string contains the text, without reloading, so later tab
 * or history changes do not show up in the results.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shows a maximum of 10 recent URLs, skipping those found by the tab model,
 * internal UI URLs and duplicates.
 */
public final class RecentUrlSuggestionProvider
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
     * Suggestions built from the recent entries.
     */
    private final List<Suggestion> suggestions;

    public RecentUrlSuggestionProvider(TabModel history, Iterable<RecentEntry> entries)
    {
        this.suggestions = new ArrayList<>();
        this.maxSuggestions = 10;

        this.history = history;

        addEntries(entries);
    }

    private void addEntries(Iterable<RecentEntry> entries)
    {
        boolean done = false;
        Set urls = new HashSet<String>();
        Iterator<RecentEntry> iterator = entries.iterator();
        while (iterator.hasNext() && !done)
        {
            // The size check runs before next(), so once 10 suggestions exist the loop ends
            // without consuming any more entries.
            if (suggestions.size() == maxSuggestions)
            {
                done = true;
                continue;
            }
            RecentEntry recentEntry = iterator.next();
            // An entry whose URL has an open tab in the model is skipped.
            boolean isCurrentUrl = history.findTabByUrl(recentEntry.url) != null;
            if (!isCurrentUrl && !UrlUtils.isInternalUiUrl(recentEntry.url))
            {
                // The set keeps only the first entry seen for each URL, so the earliest title wins
                // over later duplicates.
                if (!urls.contains(recentEntry.url))
                {
                    urls.add(recentEntry.url);
                    // Score 2147483646 is Integer.MAX_VALUE minus one.
                    suggestions.add(new Suggestion(SuggestionType.HISTORY, recentEntry.title, recentEntry.url, 2147483646));
                }
            }
        }
    }

    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        int totalSuggestions = suggestions.size();
        if (totalSuggestions == 0)
            callback.onResults(Collections.emptyList());
        else
        {
            List<Suggestion> results = new ArrayList<>(totalSuggestions);
            for (Suggestion suggestion : suggestions)
            {
                boolean matches = true;
                // Empty text keeps every suggestion. Otherwise the test is a case-sensitive
                // substring check on the suggestion's string: text "news" keeps a string
                // containing "news" but not one with only "News".
                if (!TextUtils.isEmpty(text) && TextUtils.indexOf(suggestion.getString(), text) < 0)
                    matches = false;
                if (matches)
                    results.add(suggestion);
            }
            callback.onResults(results);
        }
    }
}
