package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener of the page views: a scroll reaches handleScroll and a touch down reaches
 * handleDown; a subclass answers those it uses (the others are not handled).
 */
public abstract class BaseGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return handleScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return handleDown(e);
    }

    public boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public boolean handleDown(MotionEvent e) {
        return false;
    }
}
