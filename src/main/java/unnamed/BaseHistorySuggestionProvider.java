/*
 * Shared helper for history providers: createSuggestion builds a HISTORY suggestion from a match's
 * title and page URL, using the URL's host when the title is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.autocomplete.Suggestion;

abstract class BaseHistorySuggestionProvider
implements SuggestionProvider
{
    protected static Suggestion createSuggestion(HistoryMatch navigationEntry, int score)
    {
        String title = navigationEntry.getTitle();
        String url = navigationEntry.page.url;
        if (TextUtils.isEmpty(title))
            title = UrlUtils.getHost(url);
        return new Suggestion(SuggestionType.HISTORY, title, url, score);
    }
}
