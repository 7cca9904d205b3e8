/*
 * Base holder for feed article cards: after the parent binds, it shows the item's comment count,
 * prefers the card title as subtitle, and asks the card for image URLs at the requested size.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public abstract class FeedCountViewHolder extends RecommendationCardHolder {

    public FeedCountViewHolder(View itemView, FeedCardActions cardListener, CardClickListener2 clickListener, boolean hasLabel) {
        super(itemView, cardListener, clickListener, hasLabel);
    }

    @Override
    public void bind(AdapterItem item) {
        super.bind(item);
        // Every bound item must be a FeedItem2; any other type throws ClassCastException here.
        FeedItem2 feedItem = (FeedItem2) getItem();

        if (countView != null) {
            // Zero or negative counts hide the view instead of showing 0.
            if (feedItem.getCommentCount() > 0) {
                countView.setText(String.format(Locale.getDefault(), "%d", feedItem.getCommentCount()));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getUrl(ArticleCardItem tagCard, int width, int height) {
        return tagCard.getUrl(width, height);
    }

    @Override
    public String getSubtitle() {
        return !TextUtils.isEmpty(card.getTitle()) ? card.getTitle() : super.getSubtitle();
    }

    @Override
    public final int getMaxSize() {
        // ORs 0x200 into the parent's value, so the parent's bits are kept.
        return super.getMaxSize() | 0x200;
    }

}
