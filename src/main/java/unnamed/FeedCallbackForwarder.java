package unnamed;

/**
 * Wraps a listener so that every loaded article is recorded in the owner's set of live articles
 * before the wrapped listener hears of it.
 */
final class FeedCallbackForwarder implements FeedListener2 {
    private final FeedListener2 delegate;
    final NewsFeedController owner;

    FeedCallbackForwarder(NewsFeedController newsFeedController, FeedListener2 listener) {
        this.owner = newsFeedController;
        this.delegate = listener;
    }

    @Override
    public final void onFailed() {
        this.delegate.onFailed();
    }

    @Override
    public final void onLoaded(FeedPage page) {
        // Only Article2 items are kept; all other ContentItem kinds pass through to the delegate
        // without being recorded.
        for (ContentItem item : page.items) {
            if (item instanceof Article2) {
                owner.liveArticles.add((Article2) item);
            }
        }

        // Footer items are optional and may be null, unlike the main items list.
        if (page.footerItems != null) {
            for (ContentItem item : page.footerItems) {
                if (item instanceof Article2) {
                    owner.liveArticles.add((Article2) item);
                }
            }
        }

        // The delegate runs after the articles are added, so it already sees them in the owner's
        // set.
        this.delegate.onLoaded(page);
    }
}
