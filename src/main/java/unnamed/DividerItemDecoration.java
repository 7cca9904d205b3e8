/*
 * Reserves space for dividers between feed rows in a RecyclerView and paints them, leaving both
 * decisions to each FeedViewHolder row. For every row it looks up the view types of the rows
 * before and after it, using 0 past either end, and passes them with the position to the holder's
 * getItemOffsets and drawDivider. setOrientation chooses which of the two draw passes runs.
 * Dividers are painted in onDraw; onDrawOver paints none. Rows whose holder is not a
 * FeedViewHolder get no offset and no divider.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused for every child: getDecoratedBoundsWithMargins refills it for each row, so a holder
     * may overwrite its edges while drawing without affecting the next row.
     */
    private final Rect bounds = new Rect();
    /**
     * Holds only 0 or 1, as setOrientation enforces; it starts at 0, so the horizontal pass runs
     * unless 1 is set.
     */
    private int orientation;

    private void drawHorizontal(Canvas canvas, RecyclerView parent, boolean onDrawOver) {
        // Saved so that the restore at the end undoes the padding clip, and the clip does not
        // carry over to later drawing on the same canvas.
        canvas.save();
        if (parent.getClipToPadding()) {
            int top = parent.getPaddingTop();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder instanceof FeedViewHolder) {
                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                // The draw-over pass draws no divider here and calls only the static
                // FeedViewHolder.onDetach hook.
                if (onDrawOver) {
                    int prevType = position > 0 ? parent.getAdapter().getItemViewType(position - 1) : 0;
                    int nextType = itemCount > position + 1 ? parent.getAdapter().getItemViewType(position + 1) : 0;
                    FeedViewHolder.onDetach();
                } else {
                    // Neighbour types default to 0 at the list ends. For 4 items at position 3,
                    // next is 0, which the holder treats as having no row below, so it draws no
                    // divider.
                    int prev = position > 0 ? parent.getAdapter().getItemViewType(position - 1) : 0;
                    int next = itemCount > position + 1 ? parent.getAdapter().getItemViewType(position + 1) : 0;
                    ((FeedViewHolder) holder).drawDivider(this.bounds, canvas, parent, position, prev, next);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Runs the same steps as drawHorizontal; the orientation only selects which of the two methods
     * is called.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, boolean onDrawOver) {
        canvas.save();
        if (parent.getClipToPadding()) {
            int left = parent.getPaddingLeft();
            canvas.clipRect(left, parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder instanceof FeedViewHolder) {
                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                if (onDrawOver) {
                    int prevType = position > 0 ? parent.getAdapter().getItemViewType(position - 1) : 0;
                    int nextType = itemCount > position + 1 ? parent.getAdapter().getItemViewType(position + 1) : 0;
                    FeedViewHolder.onDetach();
                } else {
                    int prev = position > 0 ? parent.getAdapter().getItemViewType(position - 1) : 0;
                    int next = itemCount > position + 1 ? parent.getAdapter().getItemViewType(position + 1) : 0;
                    ((FeedViewHolder) holder).drawDivider(this.bounds, canvas, parent, position, prev, next);
                }
            }
        }
        canvas.restore();
    }

    public final void setOrientation(int orientation) {
        // Only 0 and 1 are accepted, the values the message calls HORIZONTAL and VERTICAL; any
        // other value throws before the field changes.
        if (orientation == 0 || orientation == 1) {
            this.orientation = orientation;
            return;
        }
        throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn until the list has a layout manager.
        if (parent.getLayoutManager() != null) {
            if (this.orientation == 1) {
                drawVertical(canvas, parent, false);
            } else {
                drawHorizontal(canvas, parent, false);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Called for each child during layout. A FeedViewHolder may reserve a bottom inset for its
        // divider; other holders leave outRect as it was passed in.
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof FeedViewHolder) {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            ((FeedViewHolder) holder).getItemOffsets(outRect, parent, state, position, position > 0 ? parent.getAdapter().getItemViewType(position - 1) : 0, itemCount > position + 1 ? parent.getAdapter().getItemViewType(position + 1) : 0);
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (parent.getLayoutManager() != null) {
            if (this.orientation == 1) {
                drawVertical(canvas, parent, true);
            } else {
                drawHorizontal(canvas, parent, true);
            }
        }
    }
}
