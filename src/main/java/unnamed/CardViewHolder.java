package unnamed;

import android.view.View;

/**
 * A recommendation card whose picture sits in a card frame (R.id.card_frame). Subclasses may bind
 * the card at a size of their own (bindCard) and pick the picture's address (resolveUrl).
 */
public abstract class CardViewHolder extends RecommendationCardHolder {
    protected final View cardFrame;

    protected CardViewHolder(View view, FeedCardActions listener, CardClickListener2 clickListener, boolean isFlat) {
        super(view, listener, clickListener, isFlat);
        cardFrame = view.findViewById(R.id.card_frame);
    }

    @Override
    public final void loadImage(ArticleCardItem item, int width, int height) {
        bindCard(item, width, height);
    }

    /** Loads the card's picture at the size; by default the size the picture view reported. */
    protected void bindCard(ArticleCardItem item, int width, int height) {
        super.loadImage(item, width, height);
    }

    @Override
    public final String getUrl(ArticleCardItem item, int width, int height) {
        return resolveUrl(item, width, height);
    }

    /** The address of the card's picture at the size. */
    protected String resolveUrl(ArticleCardItem item, int width, int height) {
        return item.getUrl(width, height);
    }
}
