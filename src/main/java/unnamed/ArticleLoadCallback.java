/*
 * Relays an article's related-article load to its ArticleItem: onShow clears loading and reports
 * the list, or a failure while it is null; onHide clears loading and reports failure.
 */
package unnamed;

final class ArticleLoadCallback implements PageLifecycle {
    final ArticleItem owner;

    ArticleLoadCallback(ArticleItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        ArticleItem.clearLoading(owner);

        if (owner.article.relatedArticles == null) {
            ArticleItem.notifyFailure(owner);
        } else {
            ArticleItem.notifyLoaded(owner, owner.article.relatedArticles);
        }
    }

    @Override
    public final void onHide() {
        ArticleItem.clearLoading(owner);
        ArticleItem.notifyFailure(owner);
    }
}
