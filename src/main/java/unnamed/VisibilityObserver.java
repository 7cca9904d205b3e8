/*
 * Reports to its listener only when the tracker's visible flag flips, starting from the value read
 * at construction, which is never reported itself.
 */
package unnamed;

final class VisibilityObserver implements TrackerObserver {
    final VisibilityTracker tracker;
    private final VisibilityTransitionListener listener;
    private boolean visible;

    VisibilityObserver(VisibilityTracker tracker, VisibilityTransitionListener listener) {
        this.tracker = tracker;
        visible = this.tracker.isVisible();
        this.listener = listener;
    }

    @Override
    public final void update() {
        boolean visibleNow = tracker.isVisible();
        if (visible == visibleNow) return;
        visible = visibleNow;
        listener.onVisibilityChanged(visibleNow);
    }
}
