/*
 * Case-insensitive prefix matcher for URL search; the query is lowercased once in the constructor,
 * using the default locale.
 */
package unnamed;

import android.text.TextUtils;

public final class TabSearchFilter implements TabFilter {

    final String query;
    final boolean includeBookmarks;

    public TabSearchFilter(String query, boolean includeBookmarks) {
        this.query = query.toLowerCase();
        this.includeBookmarks = includeBookmarks;
    }

    public final boolean matches(FavoriteNode tab) {
        if (!includeBookmarks && (tab instanceof SavedPageSource)) {
            return false;
        }
        String str = tab.getUrl().toLowerCase();
        // A query with a scheme must prefix the whole URL. Otherwise a www query is checked
        // against the URL without its scheme, then any query against the URL without its http
        // prefix.
        if (!(UrlUtils.startsWithScheme(query) && str.startsWith(query))) {
            if (query.startsWith("www") && UrlUtils.stripScheme(str).startsWith(query)) {
                return true;
            }
            String removeHttpPrefix = UrlUtils.removeHttpPrefix(str);
            if (TextUtils.isEmpty(removeHttpPrefix) || !removeHttpPrefix.startsWith(query)) {
                // Only queries of three or more characters can match the start of a path segment
                // after the first.
                if (query.length() >= 3) {
                    String[] pathSegments = UrlUtils.getPathSegments(str);
                    for (int i = 1; i < pathSegments.length; i++) {
                        if (pathSegments[i].startsWith(query)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
        }
        return true;
    }
}
