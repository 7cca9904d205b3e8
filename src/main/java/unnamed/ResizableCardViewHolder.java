/*
 * Card holder with a fixed size, normal or compact, read once from DimensionHelper. The
 * constructor sets the item view's width and the card frame's height. bindCard always passes these
 * fixed dimensions to the base class in place of the size it is given.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ResizableCardViewHolder extends CardViewHolder {

    private static final int NORMAL_WIDTH = DimensionHelper.getNormalWidth();
    private static final int NORMAL_HEIGHT = DimensionHelper.getNormalHeight();
    private static final int COMPACT_WIDTH = DimensionHelper.getCompactWidth();
    private static final int COMPACT_HEIGHT = DimensionHelper.getCompactHeight();

    private final int width;
    private final int height;

    ResizableCardViewHolder(View view, FeedCardActions listener) {
        this(view, listener, false);
    }

    ResizableCardViewHolder(View view, FeedCardActions listener, boolean compact) {
        super(view, listener, null, false);
        // Width and height are fixed at construction, so a holder never switches between normal
        // and compact.
        width = compact ? COMPACT_WIDTH : NORMAL_WIDTH;
        height = compact ? COMPACT_HEIGHT : NORMAL_HEIGHT;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);
        layoutParams = cardFrame.getLayoutParams();
        layoutParams.height = height;
        cardFrame.setLayoutParams(layoutParams);
    }

    @Override
    public final void layoutItem(int l, int t, int r, int b) {
        // Offsets are applied as margins on the item view.
        ViewUtils3.setMargins(itemView, l, t, r, b);
    }

    @Override
    protected final void bindCard(ArticleCardItem item, int width, int height) {
        super.bindCard(item, this.width, this.height);
    }

    @Override
    protected final String resolveUrl(ArticleCardItem item, int width, int height) {
        return item.getUrl(width, height);
    }
}
