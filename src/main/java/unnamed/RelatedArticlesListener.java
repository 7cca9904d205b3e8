/*
 * Receives the related-articles result for one NewsArticle and notifies that article's waiting
 * listeners. Both callbacks clear the loading flag, then iterate over a copy of the listener set
 * so that a listener may change the set during its callback, and then empty the set. When data
 * arrives it stores the list and calls onShow on each listener; when the data is cleared it calls
 * onHide instead.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RelatedArticlesListener
    implements DataListener2<NewsArticle>
{

    final NewsArticle article;

    public RelatedArticlesListener( NewsArticle article )
    {
        this.article = article;
    }

    @Override
    public final void onCleared()
    {
        article.loading = false;
        Iterator<PageLifecycle> iterator = new HashSet<>( article.listeners ).iterator();
        while ( iterator.hasNext() )
        {
            iterator.next().onHide();
        }
        // Emptying the set after the callbacks means each waiting listener is notified once per
        // result.
        article.listeners.clear();
    }

    @Override
    public final void onDataChanged( List<NewsArticle> list )
    {
        article.loading = false;
        article.relatedArticles = list;
        Iterator<PageLifecycle> iterator = new HashSet<>( article.listeners ).iterator();
        while ( iterator.hasNext() )
        {
            iterator.next().onShow();
        }
        article.listeners.clear();
    }
}
