package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.opera.android.R;

/**
 * Leaves room below the last item of a list, so that it can be scrolled clear of what floats over
 * the bottom of the list.
 */
public final class BottomMarginDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.list_bottom_margin);
        } else {
            outRect.bottom = 0;
        }
    }
}
