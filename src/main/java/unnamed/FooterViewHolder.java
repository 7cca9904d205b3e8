/*
 * Holder for the undo row that replaces a swiped download while its removal can still be undone.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView;

final class FooterViewHolder extends RecyclerView.ViewHolder {

    FooterViewHolder(View itemView) {
        super(itemView);
    }
}
