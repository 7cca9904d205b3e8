/*
 * View holder that only passes its item view to the base class.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView;

final class DragViewHolder extends RecyclerView.ViewHolder {
    DragViewHolder(View itemView) {
        super(itemView);
    }
}
