package unnamed;

import android.view.View;

/**
 * Holder for the header at position 0.
 */
final class HeaderViewHolder extends BaseViewHolder {

    HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
