/*
 * Display side of an article list: shows loading state, and sets, prepends or appends items.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ArticleListViewer<ArticleType extends Article> {
	void showLoading();

	void setItems(List<ArticleType> items);

	void setLoadingState(boolean atLeft, boolean atRight);

	Collection<SyncSnapshot> getPageStates();

	void prependItems(List<ArticleType> items);

	List<ArticleType> getVisibleItems();

	void appendItems(List<ArticleType> items);
}
