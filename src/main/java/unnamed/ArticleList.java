/*
 * Ordered, pageable collection of articles that can be replaced, extended at either end, refreshed
 * or asked to load more.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ArticleList<T extends Article> {
	void clearItems();
	void replaceItems(Collection<? extends T> items);

	boolean isAtEnd();

	void refresh(Runnable onEnd);

	int size();

	List<T> getRange(int startIndex, int endIndex);

	boolean addItemsAtStart(Collection<? extends T> items);

	boolean addItemsAtEnd(Collection<? extends T> items);

	void loadMore();
	List<T> getItems();
}
