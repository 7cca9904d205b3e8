/*
 * Spaces a vertical provider list: the first item gets the title top gap and each other item the
 * item top gap. Only the last item gets a bottom gap.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int top;
        int bottom;
        int position = parent.findContainingViewHolder(view).getAdapterPosition();
        if (position == 0) {
            top = view.getResources().getDimensionPixelSize(R.dimen.smart_feed_list_dialog_account_title_top);
        } else {
            top = view.getResources().getDimensionPixelSize(R.dimen.smart_feed_list_dialog_account_item_top);
        }
        // A single item is both first and last, so it gets the title top gap and the bottom gap.
        if (position == state.getItemCount() - 1) {
            bottom = view.getResources().getDimensionPixelSize(R.dimen.smart_feed_list_dialog_account_item_bottom);
        } else {
            bottom = 0;
        }
        out.set(0, top, 0, bottom);
    }
}
