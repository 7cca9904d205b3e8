/*
 * When the edit layout reports a comment reference, points the controller's presenter at it and
 * triggers a comment load.
 */
package unnamed;

final class ArticleSelectionListener implements BoundCommentListener {

    final ArticleListController owner;

    ArticleSelectionListener(ArticleListController articleListController) {
        owner = articleListController;
    }

    @Override
    public final void onResult(CommentRef ref) {
        owner.adapterHelper.setOperation(ref);
        owner.loadComments();
    }
}
