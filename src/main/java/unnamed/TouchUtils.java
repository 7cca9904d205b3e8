package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Helpers for touches on views.
 */
public final class TouchUtils {
    private TouchUtils() {
    }

    /** Whether the point, in the coordinates of the view's parent, lies on the shown view. */
    public static boolean isPointInView(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        return bounds.contains((int) x, (int) y);
    }
}
