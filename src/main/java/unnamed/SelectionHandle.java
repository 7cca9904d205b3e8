/*
 * Holds one end handle of the text selection: an ImageView laid out at a screen position computed
 * from a document rectangle, nudged sideways by a quarter of the drawable's width. setDrawableRes
 * must come before attach and layoutAt, since they use the drawable and the offset. show, hide and
 * measure need an attached view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.opera.android.browser.obml.ObmlTextSelectionView;

public final class SelectionHandle {
    public ImageView handleView;
    public int lineOffset;
    final boolean leftSide;
    public final int[] position;
    final ObmlTextSelectionView view;
    int offsetX;
    Drawable drawable;

    public SelectionHandle(ObmlTextSelectionView view, boolean leftSide) {
        this.view = view;
        this.position = new int[]{0, 0};
        this.leftSide = leftSide;
    }

    public final void measure() {
        // Zero specs mean MeasureSpec UNSPECIFIED, so the view takes its natural size.
        this.handleView.measure(0, 0);
    }

    public final void setDrawableRes(int res) {
        drawable = ColorCompat.getDrawable(this.view.getContext(), res);
        int quarter = this.drawable.getIntrinsicWidth() / 4;
        // For a 40 px wide drawable, the left handle shifts 10 px right and the right handle 10 px
        // left.
        this.offsetX = !this.leftSide ? -quarter : quarter;
    }

    public final void layoutAt(int scrollX, int scrollY) {
        // Position is in screen space, so the view's scroll is subtracted to lay the handle out in
        // the view's own coordinates.
        this.handleView.layout(this.position[0] + this.offsetX - scrollX, this.position[1] - scrollY, this.position[0] + this.offsetX + this.handleView.getMeasuredWidth() - scrollX, this.position[1] + this.handleView.getMeasuredHeight() - scrollY);
    }

    public final void attach(ImageView image) {
        this.handleView = image;
        this.handleView.setImageDrawable(this.drawable);
        this.handleView.setOnTouchListener(this.view);
    }

    public final void updatePosition(int[] bounds) {
        int x = bounds[0];
        int topY = bounds[1];
        // bounds holds x, top and height at indexes 0, 1 and 3, so top 50 with height 20 gives a
        // bottom of 70. The handle sits at the bottom, and lineOffset keeps the line's height in
        // screen pixels.
        int bottomY = bounds[1] + bounds[3];
        int[] point = ObmlTextSelectionView.getDocumentView(this.view).documentToScreen(x, bottomY);
        this.position[0] = point[0];
        this.position[1] = point[1];
        point = ObmlTextSelectionView.getDocumentView(this.view).documentToScreen(x, topY);
        this.lineOffset = this.position[1] - point[1];
    }

    public final boolean isAttached() {
        return this.handleView != null;
    }

    public final void show() {
        this.handleView.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        this.handleView.setVisibility(View.GONE);
    }
}
