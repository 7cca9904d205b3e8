package unnamed;

import android.view.View;

/**
 * Holder for the undo row, view type 2.
 */
final class FooterViewHolder extends BaseViewHolder {

    FooterViewHolder(View itemView) {
        super(itemView);
    }
}
