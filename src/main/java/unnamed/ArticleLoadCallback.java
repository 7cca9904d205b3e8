package unnamed;

/**
 * Settles an ArticleItem's pending related-articles load and notifies its callbacks.
 */
final class ArticleLoadCallback implements PageLifecycle {
    final ArticleItem owner;

    ArticleLoadCallback(ArticleItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        // The loading flag is cleared before callbacks run, so they see isLoading false.
        ArticleItem.access$1900(owner);

        if (owner.article.relatedArticles == null) {
            ArticleItem.access$2100(owner);
        } else {
            ArticleItem.access$1800(owner, owner.article.relatedArticles);
        }
    }

    @Override
    public final void onHide() {
        // Hiding counts as a failure for every waiting callback.
        ArticleItem.access$1900(owner);
        ArticleItem.access$2100(owner);
    }
}
