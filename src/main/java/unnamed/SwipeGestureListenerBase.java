/*
 * Gesture listener base that also reports whether a swipe is running and lets a caller cancel it.
 */
package unnamed;

import android.view.GestureDetector;

public abstract class SwipeGestureListenerBase extends GestureDetector.SimpleOnGestureListener {
    public abstract boolean isSwiping();

    public abstract boolean onSwipeCancel();
}
