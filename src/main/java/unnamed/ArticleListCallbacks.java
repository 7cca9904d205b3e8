/*
 * Receives the viewer to drive and is told which load directions changed.
 */
package unnamed;

import java.util.EnumSet;

public interface ArticleListCallbacks<ArticleType extends Article> {
	void setView(ArticleListViewer<ArticleType> viewer);
	void onDataChanged(EnumSet<ArticleListFlag> directions);
	void reset();
}
