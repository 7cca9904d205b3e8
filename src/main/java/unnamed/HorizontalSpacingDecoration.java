/*
 * Adds the dialog gap on both sides of each item in a horizontal list, except the first and last
 * items, which get no offset.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.findContainingViewHolder(view).getAdapterPosition();
        int left = 0;
        int right = 0;
        // For example, with five items only positions 1 to 3 get the gap. A single item is at
        // position 0 and gets none.
        if (position == 0) {
            // do nothing
        } else if (position == state.getItemCount() - 1) {
            // do nothing
        } else {
            left = view.getResources().getDimensionPixelSize(R.dimen.smart_feed_list_item_dialog_gap);
            right = view.getResources().getDimensionPixelSize(R.dimen.smart_feed_list_item_dialog_gap);
        }
        out.set(left, 0, right, 0);
    }
}
