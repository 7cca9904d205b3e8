/*
 * Returns one SEARCH_FOR_URL suggestion, scored 1400, with the raw text as both title and URL when
 * UrlUtils judges the text URL-like; otherwise it returns an empty list.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.Collections;

/**
 * Offers the text itself when it looks like a URL
 */
public final class UrlSuggestionProvider
implements SuggestionProvider
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        if (UrlUtils.looksLikeUrl(text))
            callback.onResults(Collections.singletonList(new Suggestion(
                    SuggestionType.SEARCH_FOR_URL, text, text,
                    1400
            )));
        else
            callback.onResults(Collections.emptyList());
    }
}
