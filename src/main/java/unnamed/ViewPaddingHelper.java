/*
 * In portrait, pads a view left and right by half the difference between the largest and smallest
 * screen widths; otherwise it clears the horizontal padding.
 */
package unnamed;

import android.view.View;

public final class ViewPaddingHelper {

    private final View view;

    public ViewPaddingHelper(View view) {
        this.view = view;
    }

    public final void applyPadding() {
        int w = !ScreenUtil.isPortrait() ? 0
                : (ScreenUtil.getLargestWidth() - ScreenUtil.getSmallestWidth()) / 2;
        // Top and bottom padding are always reset to 0.
        view.setPadding(w, 0, w, 0);
    }
}
