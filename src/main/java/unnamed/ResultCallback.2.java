package unnamed;

/**
 * Ends the refresh animation whatever the result value is.
 */
final class ResultCallback implements Callback2 {

    final ArticleOperationFragment owner;

    ResultCallback(ArticleOperationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void accept(Object result) {
        owner.swipeRefreshHelper.setRefreshing(false);
    }
}
