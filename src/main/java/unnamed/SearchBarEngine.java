/*
 * Describes a search engine for the search bar: icons, building a URL from a query with a
 * fallback, delivering suggestions through a SuggestionsCallback, and flags such as built-in,
 * hidden and regional that SearchEngineState filters on.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface SearchBarEngine {
    int getPriority();

    Drawable getIcon(Context context);

    String buildSearchUrl(String search, String fallback);

    void fetchSuggestions(String search, boolean isPrivate, SuggestionsCallback callback);

    Drawable getBadgeIcon(Context context);

    boolean isBuiltIn();

    String getKeyword();

    String getDisplayName();

    boolean isEnabled();

    boolean isSecure();

    String getQueryUrl();

    boolean isHidden();

    boolean isRegional();

    boolean isPreferred();
}
