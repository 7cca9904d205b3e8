/*
 * Creates fixed-width large-article holders for the article view type, passing card actions to
 * each holder; other view types get null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class LargeArticleHolderFactory implements ViewTypeHolderFactory {
    private final FeedCardActions provider;

    public LargeArticleHolderFactory(FeedCardActions provider) {
        this.provider = provider;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder viewHolder = null;
        if (viewType == ArticleItem.viewType) {
            // Inflated through ViewUtils from two article layouts.
            View view = ViewUtils.inflateView(parent, R.layout.large_article_item, R.layout.large_article_atom);
            viewHolder = new FixedWidthViewHolder(view, provider);
        }
        return viewHolder;
    }
}
