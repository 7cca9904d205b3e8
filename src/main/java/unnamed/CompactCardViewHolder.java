/*
 * Inline video card holder pinned to a fixed compact width, with its own thumbnail size read from
 * resources.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class CompactCardViewHolder extends InlineVideoCardHolder {
    /**
     * Read once when the class initializes and shared by every instance.
     */
    private static final int cardWidth = DimensionHelper.getCompactWidth();

    public CompactCardViewHolder(View itemView, boolean wideMode) {
        super(itemView, null, null, null, null, true, false, wideMode, true);
        // Only the width of the existing layout params changes.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = cardWidth;
        this.itemView.setLayoutParams(layoutParams);
    }

    @Override
    final int getThumbnailSize(View itemView) {
        return itemView.getResources().getDimensionPixelSize(R.dimen.news_compact_card_thumbnail_size);
    }

}
