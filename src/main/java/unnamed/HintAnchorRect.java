/*
 * Gives the popup the anchor view's rectangle on screen. It reuses one Rect and one location array
 * across calls.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

final class HintAnchorRect implements BoundsProvider {

    private final HintAnchor anchor;

    final TextHintPopup popup;

    private final Rect bounds;

    private final int[] location;

    /**
     * @param anchor 提示锚点
     */
    public HintAnchorRect(TextHintPopup popup, HintAnchor anchor) {
        this.popup = popup;
        bounds = new Rect();
        location = new int[2];
        this.anchor = anchor;
    }

    /**
     * 锚点视图在屏幕上的区域
     *
     * @return 元素的Rect
     */
    @Override
    public final Rect getVisibleRect() {
        // Bounds are refreshed unless the anchor is missing, or its tree is animating and bounds
        // were already measured. In those cases the last rectangle is returned, which is empty if
        // none was ever measured. Example: an anchor at (10, 200) sized 300x48 gives Rect(10, 200,
        // 310, 248).
        View anchorView = anchor.getAnchorView();
        if (anchorView != null
                && (!ViewAnimUtils.isAnimatingInTree(anchorView) || bounds.isEmpty())) {
            anchorView.getLocationOnScreen(location);
            bounds.left = location[0];
            bounds.top = location[1];
            bounds.right = location[0] + anchorView.getWidth();
            bounds.bottom = location[1] + anchorView.getHeight();
        }
        return bounds;
    }
}
