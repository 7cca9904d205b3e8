/*
 * Timeout callback for a PagedArticleLoader: each tick tells the loader's view that its data
 * changed, with only the NO_FAILURE flag set.
 */
package unnamed;

import java.util.EnumSet;

final class NoFailureReporter implements TimeoutListener {
    /**
     * The byte argument is ignored.
     */
    NoFailureReporter(PagedArticleLoader pagedArticleLoader, byte b) {
        this(pagedArticleLoader);
    }
    private NoFailureReporter(PagedArticleLoader pagedArticleLoader) {
        this.owner = pagedArticleLoader;
    }
    final PagedArticleLoader owner;

    @Override // TimeoutListener
    public final void onTick() {
        this.owner.view.onDataChanged(EnumSet.of(ArticleListFlag.NO_FAILURE));
    }
}
