/*
 * Sends the text to the current search engine and converts its replies through
 * RemoteSearchCallback; HTTPS URLs get an empty list instead.
 */
package unnamed;

import android.webkit.URLUtil;

import java.util.Collections;

/**
 * Class that gets search suggestions from the search service.
 */
public final class RemoteSearchSuggestionProvider
implements SuggestionProvider
{
    private final SearchCallback searchService;

    public RemoteSearchSuggestionProvider(SearchCallback searchService)
    {
        this.searchService = searchService;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        if (URLUtil.isHttpsUrl(text))
           // no remote suggestions for HTTPS URLs
           callback.onResults(Collections.emptyList());
        else
        {
            // This is computed here so RemoteSearchCallback can use the lower 1200 base instead of
            // 1300 when the input resembles a URL.
            boolean looksLikeUrl = UrlUtils.looksLikeUrl(text);
            searchService.getCurrentEngine().fetchSuggestions(text, clicked, new RemoteSearchCallback(this, looksLikeUrl, callback));
        }
    }
}
