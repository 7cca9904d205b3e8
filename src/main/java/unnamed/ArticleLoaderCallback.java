/*
 * Relays the outcome of an ArticleLoader2 action to each listener in that loader's set. Every
 * notice carries the loader's request and the refresh flag that was given to load.
 */
package unnamed;

final class ArticleLoaderCallback implements CommentActionCallback {

    final ArticleLoader2 outer;
    final boolean forceRefresh;

    ArticleLoaderCallback(ArticleLoader2 articleLoader2, boolean refresh) {
        this.outer = articleLoader2;
        this.forceRefresh = refresh;
    }

    @Override
    public final void onDeleted(Comment result) {
        for (ItemActionListener listener : outer.listeners) {
            listener.onItemAction(outer.request, result, forceRefresh);
        }
    }

    @Override
    public final void onLiked(boolean success, Comment result) {
        // Only a failed action that was started with refresh set shows the no-connectivity toast;
        // the listeners are told in either case.
        if (forceRefresh && !success) {
            ToastBuilder.make(AppContext.getContext(), R.string.news_feed_no_connectivity_message,
                    2500).show(false);
        }
        for (ItemActionListener listener : outer.listeners) {
            listener.onItemAction(outer.request, success, result, forceRefresh);
        }
    }
}
