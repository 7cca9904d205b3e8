/*
 * Reports an item's tracker position to a listener when it changes, and update defers the check
 * through UiThreads.post. With an expected rectangle, an on-screen item is also reported when its
 * visible rectangle differs from that one. It is reported once when it turns hidden.
 */
package unnamed;

import android.graphics.Rect;

public final class PositionObserver implements Runnable, TrackerObserver {
    private final Rect visibleRect;

    private final PositionListener2 listener;
    private final Rect expectedRect;
    final VisibilityTracker tracker;

    private int lastState;
    /**
     * Set after a report for a hidden item or another state, so that a visible on-screen item is
     * reported again.
     */
    private boolean wasHidden;

    public PositionObserver(VisibilityTracker tracker, PositionListener2 listener, Rect expected) {
        this.tracker = tracker;
        visibleRect = new Rect();
        this.listener = listener;
        lastState = tracker.getState();
        expectedRect = expected;
    }

    @Override
    public final void update() {
        UiThreads.post(this);
    }

    @Override
    public final void run() {
        int position = tracker.getState();

        // On screen with an expected region: also report when the visible region differs from it.
        if (position == ItemPosition.ON_SCREEN && expectedRect != null) {
            if (tracker.getVisibleRect(visibleRect)) {
                // A mismatched rectangle is reported on every run until it matches.
                if (lastState != position || wasHidden || !visibleRect.equals(expectedRect)) {
                    lastState = position;
                    wasHidden = false;
                    listener.onPositionChanged(tracker.item, position);
                }
            } else if (lastState != position || !wasHidden) {
                lastState = position;
                wasHidden = true;
                listener.onPositionChanged(tracker.item, position);
            }
        } else if (position != lastState) {
            lastState = position;
            wasHidden = true;
            listener.onPositionChanged(tracker.item, position);
        }
    }
}
