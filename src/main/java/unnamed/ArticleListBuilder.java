/*
 * Turns a fixed list of adapter items into a tab model. The items are wrapped in an adapter,
 * passed through the ads service's feed step, and the result is handed to the tab factory. The
 * tab's lifecycle is tied weakly to the caller's group.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ArticleListBuilder {

    private final TabFactory2 hasher;
    private final ViewTypeHolderFactory metadata;

    public ArticleListBuilder(TabFactory2 hasher, ViewTypeHolderFactory metadata) {
        this.hasher = hasher;
        this.metadata = metadata;
    }

    /**
     * Order-sensitive hash using the 17 and 31 scheme: an empty list hashes to 17, and a
     * one-article list with hash h gives 17*31 + h.
     */
    public static int hashList(List<? extends Article> list) {
        int hash = 17;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            hash = (hash * 31) + iterator.next().hashCode();
        }
        return hash;
    }

    public final DimensionHelper buildArticles(List<AdapterItem> items, LifecycleCallbackGroup lifecycle) {
        FixedAdapter adapter = new FixedAdapter(items, null, this.metadata);
        StartPageSource tab = AppContext.getAdsService().passThroughFeed(adapter);
        DimensionHelper tabModel = this.hasher.createTab(tab, true);
        lifecycle.addWeakChild(tabModel.getLifecycleCallback());
        return tabModel;
    }

}
