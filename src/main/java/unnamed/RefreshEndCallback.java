/*
 * Load-completion callback that ignores the result and stops the fragment's refresh spinner.
 */
package unnamed;

final class RefreshEndCallback implements ValueConsumer<Boolean> {

    final ArticleOperationFragment owner;

    RefreshEndCallback(ArticleOperationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void accept(Boolean result) {
        owner.swipeRefreshHelper.setRefreshing(false);
    }
}
