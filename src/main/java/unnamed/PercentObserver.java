/*
 * Reports an item's visibility percent only when it differs from the last value; the value read at
 * construction is the baseline and is never reported.
 */
package unnamed;

final class PercentObserver implements TrackerObserver {
    private final PercentListener listener;
    final VisibilityTracker tracker;

    private int lastPercent;

    PercentObserver(VisibilityTracker tracker, PercentListener listener) {
        this.tracker = tracker;
        lastPercent = this.tracker.getVisibilityPercent();
        this.listener = listener;
    }

    @Override
    public final void update() {
        int percent = tracker.getVisibilityPercent();
        if (lastPercent == percent) return;
        lastPercent = percent;
        listener.onPercentChanged(tracker.item, percent);
    }
}
