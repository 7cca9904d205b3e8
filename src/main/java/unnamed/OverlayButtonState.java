/*
 * Per-control touch state: a resource id, flags, and hit bounds that the overlay drawing sets;
 * visible by default.
 */
package unnamed;

import android.graphics.RectF;

public final class OverlayButtonState {
    public final RectF bounds;
    public final int resId;
    public boolean active;
    public boolean highlighted;
    public boolean visible;

    public OverlayButtonState(int resId) {
        this.bounds = new RectF();
        this.visible = true;
        this.resId = resId;
    }
}
