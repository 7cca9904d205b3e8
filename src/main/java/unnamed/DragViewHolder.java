package unnamed;

import android.view.View;

/**
 * Plain view holder used for drag items.
 */
final class DragViewHolder extends BaseViewHolder {
    DragViewHolder(View itemView) {
        super(itemView);
    }
}
