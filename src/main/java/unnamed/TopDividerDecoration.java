package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a one-pixel line in the divider colour along the top edge of the comment list's first
 * item.
 */
final class TopDividerDecoration extends RecyclerView.ItemDecoration {

    private final CommentListFragment outer;

    TopDividerDecoration(CommentListFragment sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();

        // Scans the attached children for adapter position 0 and stops at the first match. Once
        // the first item has scrolled off screen, nothing is drawn.
        for (int childIndex = 0; childIndex < childCount; ++childIndex) {
            View childView = parent.getChildAt(childIndex);
            if (parent.getChildAdapterPosition(childView) == 0) {
                BitmapUtils2.drawRect(childView.getLeft(), childView.getTop(), childView.getRight(),
                        childView.getTop() + 1, c,
                        parent.getContext().getResources().getColor(R.color.news_feed_divider_color));
                break;
            }
        }
    }
}
