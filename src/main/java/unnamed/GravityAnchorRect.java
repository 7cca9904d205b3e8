/*
 * Supplies an anchor rectangle from a view's screen bounds, shrunk by offset on each side and
 * collapsed to its top or bottom edge by gravity.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

public final class GravityAnchorRect implements BoundsProvider {
    public final View anchor;
    public final int gravity;
    private final int offset;

    public GravityAnchorRect(View view, int offset, int gravity) {
        this.gravity = gravity;
        this.anchor = view;
        this.offset = offset;
    }

    /**
     * True only if every bit of b is also set in a.
     */
    public static boolean hasFlag(int a, int b) {
        return (a & b) == b;
    }

    @Override
    public final Rect getVisibleRect() {
        Rect screenRect = AnchoredPopupView.getScreenRect(this.anchor);
        // Example: anchor (100, 200, 300, 260), offset 10 and TOP give (110, 210, 290, 210).
        int left = screenRect.left + this.offset;
        int top = screenRect.top + this.offset;
        int right = screenRect.right - this.offset;
        int bottom = screenRect.bottom - this.offset;
        // TOP wins if both are set, leaving a zero-height rectangle.
        if (hasFlag(this.gravity, Gravity.TOP)) {
            screenRect.set(left, top, right, top);
        } else if (hasFlag(this.gravity, Gravity.BOTTOM)) {
            screenRect.set(left, bottom, right, bottom);
        } else {
            screenRect.set(left, top, right, bottom);
        }
        return screenRect;
    }
}
