package unnamed;

import android.view.View;

final class ViewOffsetHelper2 {
    int left;
    int top;
    int right;
    int bottom;
    /** The top-left (offsetX) and bottom-right (offsetY) updates of the current frame. */
    int offsetX;
    int offsetY;
    private View view;

    ViewOffsetHelper2(View view) {
        this.view = view;
    }

    /**
     * Pushes the stored bounds to the view, then clears the counts of corner updates so the next
     * frame starts afresh.
     */
    final void applyOffsets() {
        ViewUtils2.setLeftTopRightBottom(this.view, this.left, this.top, this.right, this.bottom);
        this.offsetX = 0;
        this.offsetY = 0;
    }
}
