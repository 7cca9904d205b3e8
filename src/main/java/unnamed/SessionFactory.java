/*
 * Creates a RecsysFeedSession per Suggestions request, each sharing this factory's feed source and
 * page loader, and matches an existing session to a request by language. Both methods cast their
 * arguments, so any other request or session type throws ClassCastException.
 */
package unnamed;

public final class SessionFactory implements ArticleSourceFactory {
	private final KeyedValue feedSource;
	private final RequestFactoryHolder pageLoader;

	public SessionFactory(KeyedValue feedSource, RequestFactoryHolder pageLoader) {
		this.feedSource = feedSource;
		this.pageLoader = pageLoader;
	}

	@Override
	public final ArticleListCallbacks create(Object request) {
		Suggestions suggestions = (Suggestions) request;
		return new RecsysFeedSession(suggestions, feedSource, pageLoader);
	}

	@Override
	public final boolean matches(ArticleListCallbacks article, Object request) {
		Suggestions suggestions = (Suggestions) request;
		return ((RecsysFeedSession) article).matchesRequest(suggestions);
	}
}
