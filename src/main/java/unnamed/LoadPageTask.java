/*
 * Pushes pending pages to one listener and reports a data change when some direction is still left
 * unserved.
 */
package unnamed;

import java.util.EnumSet;

public final class LoadPageTask implements Runnable {
	final PagedArticleLoader outer;
	final ArticleListListener article;
	final EnumSet types;

	public LoadPageTask(PagedArticleLoader outer, ArticleListListener listener, EnumSet types) {
        this.outer = outer;
        this.article = listener;
        this.types = types;
    }

	@Override public final void run() {
		// Passes true, so only changed pages are sent; when a direction stays dirty, the view is
		// told the stored types changed.
		if (!PagedArticleLoader.deliverPendingPages(outer, article, true)) {
			outer.view.onDataChanged(types);
		}
	}
}
