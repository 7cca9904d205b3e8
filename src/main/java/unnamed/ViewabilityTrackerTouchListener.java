package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Counts the first touch on an ad's media as the bound ad's click; the touch itself goes on to the
 * media view.
 */
public final class ViewabilityTrackerTouchListener implements View.OnTouchListener {
    private final ViewabilityTracker tracker;

    public ViewabilityTrackerTouchListener(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tracker.clickLogged = true;
        }
        return false;
    }
}
