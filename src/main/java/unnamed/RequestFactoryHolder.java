/*
 * Shared request context for Discover: the RequestManager, the RequestTimer, the entering-feedback
 * gate and the holding listener. createRequest builds a SuggestionListRequest for a
 * CategoryRequest and a SourcesRequest for an ArticleIdsRequest.
 */
package unnamed;

public final class RequestFactoryHolder {
    final RequestManager executor;
    /**
     * Field initializers run before the constructor body, so listener exists before feedback is
     * built.
     */
    public final ApiRequestExecutor listener = new DiscoveryListener(this, (byte) 0);
    public final EnteringFeedbackController feedback;
    public final RequestTimer cache;
    /**
     * Assigned from outside after construction, and null until then.
     */
    public TextProvider resultStore;

    public RequestFactoryHolder(RequestManager executor, RequestTimer cache,
                                ObservableSource<Suggestions> feedSource) {
        this.executor = executor;
        this.cache = cache;
        this.feedback = new EnteringFeedbackController(this, feedSource);
    }

    final ImageFeedRequest createRequest(Language language, int start, int count, KeyedValue request) {
        // Any key that is not a CategoryRequest is cast to ArticleIdsRequest, so other key types
        // throw ClassCastException.
        ImageFeedRequest imageRequest = request instanceof CategoryRequest ?
                new SuggestionListRequest(listener, cache, language, resultStore, start, count,
                        ((CategoryRequest) request).category)
                : new SourcesRequest(listener, cache, start, count, ((ArticleIdsRequest) request).articleIds);
        return imageRequest;
    }
}
