package unnamed;

/**
 * A source of suggestions, based on the text entered.
 */
interface SuggestionProvider
{
    /**
     * Handles a query for an item.
     *
     * @param text       the text to query
     * @param clicked    the flag passed on with the query
     * @param onComplete the callback that will receive the query results
     */
    void query(String text, boolean clicked, SuggestionResultCallback onComplete);
}
