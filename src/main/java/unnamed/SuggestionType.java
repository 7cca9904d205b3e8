package unnamed;

/**
 * Possible types of suggestions.
 */
public enum SuggestionType
{
    /**
     * Suggestion category; its name is passed to the native manager on registration.
     */
    BOOKMARK,
    TYPED,
    HISTORY,
    FAVORITE,
    SEARCH_SUGGESTION,
    SEARCH,
    SEARCH_FOR_URL,
    TRENDING_SEARCH
}
