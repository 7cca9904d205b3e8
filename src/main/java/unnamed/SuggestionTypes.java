/*
 * Maps a suggestion's type to its section index, and -1 for types not listed.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

public final class SuggestionTypes {
    /**
     * Typed, history, favourite and bookmark entries share section 0. Search and search
     * suggestions go to 1, search-for-URL to 2 and trending to 3. Any other type gives -1.
     */
    public static int sectionIndexOf(Suggestion suggestion) {
        switch (suggestion.type) {
            case TYPED:
            case HISTORY:
            case FAVORITE:
            case BOOKMARK:
                return 0;
            case SEARCH:
            case SEARCH_SUGGESTION:
                return 1;
            case SEARCH_FOR_URL:
                return 2;
            case TRENDING_SEARCH:
                return 3;
            default:
                return -1;
        }
    }
}
