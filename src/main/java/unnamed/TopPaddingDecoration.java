/*
 * Item decoration that registers itself with a LayoutCallbackRegistry and records the top value
 * from each layoutItem call. Only the child at adapter position 0 gets a top inset, of twice that
 * value: a top of 16 px yields 32 px.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TopPaddingDecoration extends RecyclerView.ItemDecoration implements ItemLayoutHost {
    private int topPadding;

    public TopPaddingDecoration(LayoutCallbackRegistry cb) {
        cb.register(this);
    }

    @Override
    public final int getViewType() {
        return ItemViewType.defaultType;
    }

    @Override
    public final void layoutItem(int left, int top, int right, int bottom) {
        topPadding = top;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 2 * topPadding, 0, 0);
        }
    }
}
