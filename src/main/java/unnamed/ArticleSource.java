/*
 * Scroll-anchor presenter that only takes ArticleItem entries; accepts rejects any other adapter
 * item.
 */
package unnamed;

public final class ArticleSource extends ScrollAnchorPresenter<ArticleItem, NewsArticle> {
    public ArticleSource(IntRange r) {
        super(r);
    }

    @Override
    protected final boolean accepts(AdapterItem item) {
        return item instanceof ArticleItem;
    }
}
