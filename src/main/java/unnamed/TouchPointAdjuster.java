/*
 * Snaps a touch-scroll end position to the offset of the nearest tab; unrestrictedScroll decides
 * whether every entry can be reached.
 */
package unnamed;

import android.graphics.Point;

final class TouchPointAdjuster implements ScrollPositionAdjuster {
    final TabGalleryController2 owner;

    TouchPointAdjuster(TabGalleryController2 t) {
        this.owner = t;
    }

    @Override
    public final void onPositionChanged(Point mutable) {
        mutable.x = this.owner.getOffsetForIndex(this.owner.computeNearestIndex(mutable.x,
                this.owner.unrestrictedScroll));
    }
}
