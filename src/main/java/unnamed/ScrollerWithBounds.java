/*
 * Wraps a fling scroller so that weak flings are zeroed and horizontal flings can be kept near a
 * stop position. When the scroller is not bounded and position is before maxPosition, the X range
 * is narrowed to span position and maxPosition minus overshoot.
 */
package unnamed;

import android.content.Context;

public final class ScrollerWithBounds extends FlingScroller {
    int position;
    int maxPosition;
    int overshoot;
    int minPosition;
    boolean isBounded;
    final int edgeSlop;
    private final int velocityThreshold;

    public ScrollerWithBounds(Context context, int size) {
        super(context);
        // Edge slop is 10% of size. The velocity threshold is a quarter of size above 200 and 50
        // otherwise; for example, size 400 gives slop 40 and threshold 100.
        edgeSlop = (size * 10) / 100;
        if (size > 200) {
            velocityThreshold = (size * 50) / 200;
        } else {
            velocityThreshold = 50;
        }
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        scroller.abortAnimation();
        if (Math.abs(velocityX) < this.velocityThreshold) {
            velocityX = 0;
        }
        if (Math.abs(velocityY) < this.velocityThreshold) {
            velocityY = 0;
        }
        int effectiveMinX;
        int effectiveMaxX;
        if (!isBounded && position < maxPosition) {
            effectiveMinX = Math.max(minX, Math.min(position, maxPosition - overshoot));
            effectiveMaxX = Math.min(maxX, Math.max(position, maxPosition - overshoot));
            // A start further than edgeSlop outside the narrowed range restores the original
            // bounds. For example, a range of 100 to 300 with slop 40 keeps starts from 60 to 340.
            if (effectiveMinX > edgeSlop + startX || startX - edgeSlop > effectiveMaxX) {
                effectiveMaxX = maxX;
                effectiveMinX = minX;
            }
        } else {
            effectiveMinX = minX;
            effectiveMaxX = maxX;
        }
        super.fling(startX, startY, velocityX, velocityY, effectiveMinX, effectiveMaxX, minY, maxY);
    }
}
