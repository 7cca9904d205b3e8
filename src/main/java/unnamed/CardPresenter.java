/*
 * Contract for per-card presenters. canHandle picks the content sources a presenter serves. The
 * other methods supply an item animator, decorations, container setup, a footer, spacing and the
 * adapter built for a source.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface CardPresenter {
    RecyclerView.ItemAnimator createLayout(CardHolder container);
    DecorationList getDecorations();
    RecyclerView.ItemDecoration getAdapter(CardHolder container);
    StartPageSource createPresenter(ContentSource source, ProviderFactory factory, CardHolder container, int index);
    LayoutCallbackRegistry getContainer(CardHolder container);
    boolean canHandle(ContentSource source);
    FeedState createFooter();
    void configureView(CardHolder container);
    int getSpacing();
}
