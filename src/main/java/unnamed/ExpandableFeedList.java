/*
 * Article list that can drop a card of related articles right after a parent article. When a
 * parent is shown and has more than one related article, onShown builds a titled TeamCell from
 * them and inserts it after the parent. It records the parent so accepts returns true for it, and
 * tells observers about the insertion. childrenOf turns the parent's related articles into items,
 * or returns null while they are unknown.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExpandableFeedList extends FeedItemList2 implements SectionListener {
    /**
     * Passed to every built card, and published by RssFeedSection as the section's content loader.
     */
    final LifecycleCallbackGroup listAdapter = new LifecycleCallbackGroup();

    /**
     * Parents that already have a related-articles card inserted after them; accepts only answers
     * true for these.
     */
    private final List<AdapterItem> selectedItems = new ArrayList<>();
    private final ArticleListBuilder actionFactory;

    ExpandableFeedList(DiscoverManager feedGraph, ViewTypeHolderFactory viewFactory,
            ArticleOpenHandler itemFactory, TabFactory2 tabFactory) {
        super(feedGraph, itemFactory);
        actionFactory = new ArticleListBuilder(tabFactory, viewFactory);
    }

    @Override
    public final boolean accepts(AdapterItem item) {
        return selectedItems.contains(item);
    }

    @Override
    public final List childrenOf(AdapterItem item) {
        List<NewsArticle> relatedArticles = ((ArticleItem) item).article.relatedArticles;
        // Null means the related articles are not loaded yet; the list is copied before
        // conversion.
        return relatedArticles == null ? null : toItems(new ArrayList<>(relatedArticles));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void onShown(AdapterItem item) {
        ArticleItem parent = (ArticleItem) item;
        TeamCell card = null;
        // indexOf uses ArticleItem.equals, so any item wrapping the same article matches; -1
        // leaves the list unchanged.
        int index = items.indexOf(parent);

        if (index >= 0) {
            int next = index + 1;

            // Build a card with the related articles to insert after the parent article
            List<NewsArticle> relatedArticles = parent.article.relatedArticles;
            // A single related article, or none, builds no card.
            if (relatedArticles != null && relatedArticles.size() > 1) {
                List<AdapterItem> childItems = (List) toItems(new ArrayList<>(relatedArticles));
                if (!childItems.isEmpty()) {
                    Resources res = AppContext.getContext().getResources();
                    // The title string takes the parent article's title as its format argument.
                    String headline = String.format(
                            res.getString(R.string.recommendation_article_drawer_title),
                            parent.article.title
                    );
                    // The card's state id is a hash of the related list.
                    int stateId = ArticleListBuilder.hashList(relatedArticles);
                    card = new TeamCell(
                            dataSource, headline, actionFactory.buildArticles(childItems, listAdapter),
                            stateId, parent.article.url
                    );
                }
            }

            if (card != null) {
                // The card goes directly after the parent, then observers are told about one
                // inserted item at that index.
                items.add(next, card);
                selectedItems.add(parent);
                changes.notifyInserted(next, Collections.<AdapterItem>singletonList(card));
            }
        }
    }
}
