/*
 * Per-tracker cache of visibility percent and rectangle; both dirty flags start true, so the first
 * read computes them.
 */
package unnamed;

import android.graphics.Rect;

final class TrackerState {
    final VisibilityTracker tracker;

    boolean dirtyPercent;
    int percent;

    boolean dirtyRect;
    boolean hidden;
    Rect rect;

    TrackerState(VisibilityTracker tracker) {
        this.tracker = tracker;
        dirtyPercent = true;
        dirtyRect = true;
        rect = new Rect();
    }
}
