/*
 * Draws faint dividers between RecyclerView rows, choosing them by the view types of neighbouring
 * rows. getItemOffsets reserves dividerHeight below every row. onDraw walks the visible children
 * in order and compares each row's type with the types of the rows after it and before it. That
 * comparison decides whether a divider is drawn and where it goes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws divider between items of recycler view
 */
final class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint = new Paint();
    private Context context;
    private int dividerHeight;

    DividerDecoration(Context context) {
        dividerPaint.setStyle(Paint.Style.FILL);
        // An alpha of 0x33 (51 of 255) over black gives a translucent grey line.
        dividerPaint.setColor(Color.argb(0x33, 0, 0, 0));

        this.context = context;
        dividerHeight = context.getResources()
                               .getDimensionPixelSize(R.dimen.news_feed_divider_height);
    }

    /**
     * Returns the raw float size, unlike dividerHeight, which is converted to whole pixels.
     */
    private float getDimension2(int id) {
        return context.getResources().getDimension(id);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the gap at its bottom, even a row that ends up with no divider, so the
        // spacing stays the same throughout.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        // -1 means there is no previous row, so the first visible sort header gets no divider
        // above it.
        int previousViewType = -1;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int currentPosition = parent.getChildAdapterPosition(child);
            // A child with no adapter position, or one at or past the item count, ends the pass,
            // so the children after it get no dividers in this frame.
            if (currentPosition == RecyclerView.NO_POSITION ||
                    currentPosition >= parent.getAdapter().getItemCount()) {
                break;
            }
            int currentViewType = parent.getAdapter().getItemViewType(currentPosition);

            // Stays -1 for the last visible child, or when the next child has no valid position;
            // in those cases no divider that depends on the next row is drawn.
            int nextViewType = -1;
            if (i != childCount - 1) {
                int nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i + 1));
                if (nextPosition != RecyclerView.NO_POSITION &&
                        nextPosition < parent.getAdapter().getItemCount()) {
                    nextViewType = parent.getAdapter().getItemViewType(nextPosition);
                }
            }

            // For example, a title followed by a comment gets a line starting at
            // comments_divider_left and running to the child's right edge, drawn in the gap
            // reserved below the title.
            if (currentViewType == TextItem.TYPE_TITLE ||
                    currentViewType == CommentItem.viewType) {
                if (nextViewType == CommentItem.viewType ||
                        nextViewType == EmptyItem.TYPE_EMPTY) {
                    // Below a header or comment that is followed by a comment or an empty item.
                    c.drawRect(getDimension2(R.dimen.comments_divider_left),
                            child.getBottom(), child.getRight(),
                            child.getBottom() + dividerHeight, dividerPaint);
                }
            } else if (currentViewType == SortItem.viewType) {
                // This divider lies across the top strip of the sort row itself and runs from
                // parent.getLeft() to parent.getRight(); the gap below the previous row is not
                // used.
                if (previousViewType != SeparatorItem.viewType &&
                        previousViewType != -1) {
                    // Above a sort header that does not follow a separator.
                    c.drawRect(parent.getLeft(), child.getTop(), parent.getRight(),
                            child.getTop() + dividerHeight, dividerPaint);
                }
            } else if (currentViewType == ListenerItem.viewType) {
                // The left edge is comments_item_divider_left measured from the child's left edge,
                // whereas the comment divider uses that dimension as an absolute x coordinate.
                if (nextViewType == ListenerItem.viewType) {
                    // Between items.
                    c.drawRect(getDimension2(R.dimen.comments_item_divider_left) + child.getLeft(),
                            child.getBottom(), child.getRight(),
                            child.getBottom() + dividerHeight, dividerPaint);
                }
            }

            previousViewType = currentViewType;
        }
    }
}
