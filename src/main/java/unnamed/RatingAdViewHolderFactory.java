/*
 * Pairs an item view with a RatingAdViewHolder of the same ad type.
 */
package unnamed;

import android.view.View;

public final class RatingAdViewHolderFactory extends AdContentViewHolder {
    public RatingAdViewHolderFactory(View itemView, int adType) {
        super(itemView, new RatingAdViewHolder(itemView, adType));
    }
}
