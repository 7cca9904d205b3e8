package unnamed;

import android.view.View;

import com.opera.android.custom_views.RecommendationsLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Encapsulates fill parameters.
 */
public final class RecommendationsFiller {
    final RecommendationsLayoutManager layoutManager;

    /** How much space we have left to fill */
    public int remaining;

    /** The position of the view we should place next */
    public int position;

    /** 1 for down, -1 up */
    public int direction;

    /** The screen offset where we should start the fill */
    public int offset;

    private RecommendationsFiller(RecommendationsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecommendationsFiller(RecommendationsLayoutManager layoutManager, byte ignored) {
        this(layoutManager);
    }

    /** Fills the given amount of space starting at the given position and the given offset */
    public final void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stops when the space runs out or the position leaves the adapter range in either
        // direction.
        while (remaining > 0 && position >= 0 && position < state.getItemCount()) {

            View view = recycler.getViewForPosition(position);

            // Add the view:
            if (direction == 1) {
                layoutManager.addView(view);
            }
            else { // -1
                // Upward fill puts views at index 0 so child order matches screen order.
                layoutManager.addView(view, 0);
            }

            // Measure the current view and its margins:
            layoutManager.measureChildWithMargins(view, 0, 0);
            int height = layoutManager.getDecoratedMeasuredHeight(view);
            int width = layoutManager.getDecoratedMeasuredWidth(view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Compute the screen rectangle where the current view should be placed:
            int actualLeft = layoutParams.leftMargin;
            int actualRight = actualLeft + width;
            int actualTop, actualBottom;
            if (direction == 1) {
                actualTop = offset + layoutParams.topMargin;
                actualBottom = actualTop + height;
            } else { // -1
                // Upward fill builds from the bottom edge, so the bottom margin comes first.
                actualBottom = offset - layoutParams.bottomMargin;
                actualTop = actualBottom - height;
            }

            int verticalMarginSum = layoutParams.topMargin + layoutParams.bottomMargin;

            // Place the view:
            layoutManager.layoutDecorated(view, actualLeft, actualTop, actualRight, actualBottom);

            // Update variables:
            remaining -= height + verticalMarginSum;
            // The offset moves in the fill direction.
            offset += direction * (height + verticalMarginSum);


            position += direction;
        }
    }
}
