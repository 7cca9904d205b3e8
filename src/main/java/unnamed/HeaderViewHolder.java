/*
 * Holder wrapping the header view shown at adapter position 0.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {

    HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
