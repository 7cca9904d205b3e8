package unnamed;

/**
 * Wraps a listener so that every loaded article is recorded in the owner's article list before the
 * wrapped listener hears of it.
 */
final class FeedCallbackForwarder implements FeedListener {
    private final FeedListener delegate;
    final NewsFeedController owner;

    FeedCallbackForwarder(NewsFeedController newsFeedController, FeedListener listener) {
        this.owner = newsFeedController;
        this.delegate = listener;
    }

    @Override
    public final void onFailure() {
        this.delegate.onFailure();
    }

    @Override
    public final void onFeedLoaded(FeedResponse feedData) {
        // Only Article2 items are kept; all other ContentItem kinds pass through to the delegate
        // without being recorded.
        for (ContentItem item : feedData.items) {
            if (item instanceof Article2) {
                owner.articles.add((Article2) item);
            }
        }
        
        // Extra items are optional and may be null, unlike the main items list.
        if (feedData.extraItems != null) {
            for (ContentItem item : feedData.extraItems) {
                if (item instanceof Article2) {
                    owner.articles.add((Article2) item);
                }
            }
        }
        
        // The delegate runs after the articles are added, so it already sees them in the owner's
        // list.
        this.delegate.onFeedLoaded(feedData);
    }
}
