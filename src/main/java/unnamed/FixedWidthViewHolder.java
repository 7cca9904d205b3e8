package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Article card holder that forces every card to one fixed width and one fixed image height.
 */
public final class FixedWidthViewHolder extends RecommendationCardHolder {

    public FixedWidthViewHolder(View view, FeedCardActions listener) {
        super(view, listener, null, false);

        // Force card width to a constant size
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The layout params are read from the view and written back through itemView, so both
        // refer to the same root view.
        lp.width = DimensionHelper.getNormalWidth();
        itemView.setLayoutParams(lp);

        // And a constant image height
        lp = imageView.getLayoutParams();
        lp.height = DimensionHelper.getNormalHeight();
        imageView.setLayoutParams(lp);
    }

    @Override
    public final void layoutItem(int left, int top, int right, int bottom) {
        // Only the horizontal margins are applied
        ViewUtils.setHorizontalMargins(itemView, left, right);
    }
}
