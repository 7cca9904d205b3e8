/*
 * Keeps a view shifted by top and left offsets from where layout last placed it; onViewLayout
 * records that position after each layout, and the setters change the offsets.
 */
package unnamed;

import android.view.View;

final class ViewOffsetHelper {
    final View view;
    int layoutTop;
    int layoutLeft;

    int offsetTop;
    int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * The laid-out position must be captured before applyOffsets, so the offsets are measured from
     * the fresh layout position.
     */
    final void onViewLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
        this.applyOffsets();
    }

    // Moves the view so that it sits at the requested offsets from its last laid-out position
    final void applyOffsets() {
        // The delta is the requested offset minus the shift already present. With layoutTop 100,
        // top 100 and offsetTop -30 it is -30; once top is 70 it is 0, so repeated calls do not
        // stack.
        ViewUtils4.offsetTopAndBottom(this.view, this.offsetTop - (this.view.getTop() - this.layoutTop));
        ViewUtils4.offsetLeftAndRight(this.view, this.offsetLeft - (this.view.getLeft() - this.layoutLeft));
    }

    public final boolean setTopOffsetValue(int offset) {
        if(this.offsetTop != offset) {
            this.offsetTop = offset;
            this.applyOffsets();
            return true;
        } else {
            return false;
        }
    }

    public final boolean setLeftOffsetValue(int offset) {
        if(this.offsetLeft != offset) {
            this.offsetLeft = offset;
            this.applyOffsets();
            return true;
        } else {
            return false;
        }
    }

    public final int getTopOffsetValue() {
        return this.offsetTop;
    }
}
