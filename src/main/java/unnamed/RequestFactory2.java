/*
 * ArticleSourceFactory for the feed with no category. It builds a RecsysFeedSession from each
 * CategorizedSuggestions and reuses a session only while the category list is unchanged.
 */
package unnamed;

public final class RequestFactory2 implements ArticleSourceFactory {
    private final KeyedValue request;
    private CategorizedSuggestions lastResponse;
    private final RequestFactoryHolder core;

    public RequestFactory2(KeyedValue request, RequestFactoryHolder core) {
        this.request = request;
        this.core = core;
    }

    @Override
    public final ArticleListCallbacks create(Object value) {
        // The last value given to create is kept so that matches can compare against it.
        lastResponse = (CategorizedSuggestions) value;
        return new RecsysFeedSession(lastResponse, request, core);
    }

    @Override
    public final boolean matches(ArticleListCallbacks session, Object value) {
        CategorizedSuggestions suggestion = (CategorizedSuggestions) value;
        // Needs both the session's own check and an equal category list. Before any call to
        // create, lastResponse is null and nothing matches.
        return ((RecsysFeedSession) session).matchesRequest(suggestion) && lastResponse != null
                && lastResponse.categories.equals(suggestion.categories);
    }
}
