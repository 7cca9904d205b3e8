/*
 * Reacts to container scrolling: position changes drive the articles section, while a finished
 * scroll drives the comments section and can activate auto reader mode.
 */
package unnamed;

final class ReaderModeView$1 implements ScrollCallback {
    final ReaderModeView owner;

    ReaderModeView$1(ReaderModeView readerModeView) {
        owner = readerModeView;
    }

    /**
     * A positive value starts adapterHelperList, and zero or less stops it. hasCommentLayout
     * records the current state, so repeated values make no extra start or stop calls. While
     * started, pending item animations run on every update.
     */
    private static void updateSectionScroll(ArticleListController articleListController, int i) {
        if (articleListController != null) {
            if (i > 0) {
                if (!articleListController.hasCommentLayout) {
                    articleListController.hasCommentLayout = true;
                    articleListController.adapterHelperList.start();
                }
            } else if (articleListController.hasCommentLayout) {
                articleListController.hasCommentLayout = false;
                articleListController.adapterHelperList.stop();
            }
            if (articleListController.hasCommentLayout) {
                RecyclerItemController recyclerViewBinder = ((StartPageAdapter) articleListController.recyclerView.getAdapter()).binding;
                if (recyclerViewBinder != null) {
                    recyclerViewBinder.runPendingAnimations();
                }
            }
        }
    }

    @Override
    public final void onPositionChanged(int i) {
        updateSectionScroll(owner.articlesSection, i);
    }

    @Override
    public final void onScrollFinished(int i) {
        updateSectionScroll(owner.commentsSection, i);
        // A finished scroll at 100 or above, such as 250, calls activate(false); 99 does not.
        if (i >= 100) {
            AutoReaderModeController.activate(false);
        }
    }
}
