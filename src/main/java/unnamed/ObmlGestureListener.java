/*
 * Sits between a gesture detector and the text selection view. Scroll and fling go to the wrapped
 * listener, while down, long press and single tap update the selection view's state. It pairs with
 * ObmlScaleListener, which sets the scale-ended flag that handleDown clears.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.opera.android.browser.obml.ObmlTextSelectionView;

public final class ObmlGestureListener extends BaseGestureListener {
    final ObmlTextSelectionView view;
    final GestureDetector.OnGestureListener listener;

    public ObmlGestureListener(ObmlTextSelectionView view, GestureDetector.OnGestureListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return this.listener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean handleDown(MotionEvent e) {
        ObmlTextSelectionView.setScaleEnded(this.view, false);
        // Clears the scale-ended flag at the start of each gesture and always returns false.
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The page's end-of-scroll callback is pointed at the selection view before the fling is
        // forwarded.
        ObmlTextSelectionView.getPageView(this.view).callback = this.view;
        // The callback must be repointed first, so the view is in place by the time the fling
        // runs.
        return this.listener.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // The current selection is finished before the page view gets the long press.
        view.finishSelection();
        ObmlTextSelectionView.getPageView(view).onLongPress(e);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // A tap that the selection view already handled keeps the selection; the tap is reported
        // as consumed either way.
        if (!ObmlTextSelectionView.isTapHandled(this.view)) {
            this.view.finishSelection();
        }

        return true;
    }
}
