/*
 * Pairs an item view with a MediaViewHolder of the same ad type.
 */
package unnamed;

import android.view.View;

public final class MediaAdViewHolderFactory extends AdContentViewHolder {
    public MediaAdViewHolderFactory(View itemView, int adType) {
        super(itemView, new MediaViewHolder(itemView, adType));
    }
}
