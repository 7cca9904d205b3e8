package unnamed;

/**
 * Runs an action on a comment and reports the result to the registered listeners.
 */
public final class ArticleLoader2 {

    /**
     * Identifies the comment target passed to every listener callback.
     */
    final CommentRef request;

    final ListenerSet<ItemActionListener> listeners = new ListenerSet<>();

    private final CommentManager repository;
    private final Comment article;

    /**
     * Collects the optional listener plus all current repository subscribers; later subscribers
     * are not picked up by this instance.
     */
    public ArticleLoader2(
            CommentRef request, Comment article, ItemActionListener listener) {
        this.repository = AppContext.getComponent().getNewsFeed().commentManager;
        this.request = request;
        this.article = article;

        if (listener != null) {
            listeners.add(listener);
        }

        for (ItemActionListener listener2 : repository.getSubscribers()) {
            listeners.add(listener2);
        }
    }

    public final void load(boolean refresh) {
        final ArticleLoaderCallback callback =
                new ArticleLoaderCallback(this, refresh);

        // Fake comments report a delete and then a successful like, in that order, without a
        // network call.
        if (Comment.isFake(article)) {
            // A fake comment only exists locally, so it is handled without a request.
            callback.onDeleted(article);
            callback.onLiked(true, article);
        } else if (!NetworkUtil.isOnline()) {
            // Offline is reported as a failed like; the callback shows a toast only when refresh
            // was requested.
            callback.onLiked(false, article);
        } else {
            repository.like(request, article, refresh, callback);
        }
    }
}
