package unnamed;

import java.util.EnumSet;
import java.util.List;

/**
 * Receives the article pages that a PagedArticleLoader loads for it, by direction, within the
 * load session it registered with.
 */
public abstract class ArticleListListener {

    /**
     * Drops the loads still waiting for a page.
     */
    public abstract void cancelPending();

    /**
     * Newer and older pages as loaded; a refresh comes in the older slot.
     */
    public abstract void onItemsLoaded(EnumSet<LoadDirection> directions, List<? extends Article> newerItems, List<? extends Article> olderItems);

    public abstract void clear();
}
