/*
 * Pull-to-refresh listener that reloads the article fragment's comments through loadArticles.
 */
package unnamed;

final class RefreshCallback implements RefreshListener {
    final ArticleOperationFragment owner;

    RefreshCallback(ArticleOperationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onRefreshRequested() {
        owner.loadArticles();
    }
}
