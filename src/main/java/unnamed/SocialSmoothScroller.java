/*
 * Smooth scroller that lines the target view up with the start of the visible box, shifted by a
 * fixed offset.
 */
package unnamed;

import android.content.Context;

public final class SocialSmoothScroller extends android.support.v7.widget.LinearSmoothScroller {

    public final int offset;

    public SocialSmoothScroller(Context context, int offset) {
        super(context);
        this.offset = offset;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                          int snapPreference) {
        switch (snapPreference) {
            // Example: boxStart 0, viewStart 300 and offset 40 give 0 - 300 + 40 = -260, so the
            // view ends 40 px past the box start.
            case -1:
                // snap to start, shifted by the extra offset
                return boxStart - viewStart + offset;
            // Snap to any: a view that starts before the box moves forward by the gap, one fully
            // inside stays put, and otherwise it moves back by its overhang. Example: box 0..1000
            // and view 900..1100 give 1000 - 1100 = -100.
            case 0:
                viewStart = boxStart - viewStart;
                if (viewStart > 0) {
                    return viewStart;
                }

                boxStart = boxEnd - viewEnd;
                if (boxStart >= 0) {
                    return 0;
                }

                return boxStart;
            case 1:
                return boxEnd - viewEnd;
        }

        throw new IllegalArgumentException("snap preference should be one of the" +
                " constants defined in SmoothScroller, starting with SNAP_");
    }

    @Override
    protected final int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    protected final int getVerticalSnapPreference() {
        return -1;
    }
}
