/*
 * Turns touch gestures on the history view into scrolling. Drags move the scroll position
 * directly, and flings start a Scroller that the view itself steps as a posted Runnable. A down
 * event clears the scrolling flag. A busy view ignores both drags and flings, and a scroll lock
 * blocks drags only.
 */
package unnamed;

import android.view.MotionEvent;
import android.widget.Scroller;

import com.opera.android.history.HistoryAdapterView;

public final class GestureListener extends BaseGestureListener
{
    final HistoryAdapterView view;

    @Override
    public final boolean handleScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        boolean flag = true;
        if (!view.isBusy() && !HistoryAdapterView.isScrollLocked(view))
        {
            // Scrolling starts only once the vertical movement exceeds the touch slop.
            if (Math.abs(motionevent.getY() - motionevent1.getY()) > HistoryAdapterView.getTouchSlop(view))
            {
                HistoryAdapterView.setScrolling(view, true);
                // The new offset is clamped to the range 0 to max scroll; e.g. scrollY 100, dy 50
                // and max 120 give 120.
                int i = Math.max(0, Math.min(view.getScrollY() + (int)f1, HistoryAdapterView.getMaxScroll(view)));
                HistoryAdapterView.setScrollPosition(view, i);
            } else
            {
                flag = false;
            }
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean handleDown(MotionEvent motionevent)
    {
        HistoryAdapterView.setScrolling(view, false);
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        boolean flag = false;
        // A fling with no vertical velocity is ignored and not consumed.
        if (f1 != 0F)
        {
            // Any running fling is stopped and its posted callback removed before a new one can
            // start.
            if (HistoryAdapterView.getScroller(view) != null)
            {
                HistoryAdapterView.getScroller(view).abortAnimation();
                view.removeCallbacks(view);
                HistoryAdapterView.setScroller(view, null);
            }
            if (!view.isBusy())
            {
                HistoryAdapterView.setScroller(view, new Scroller(view.getContext()));
                int i = HistoryAdapterView.getMaxScroll(view);
                // With nothing to scroll, no fling starts and false is returned.
                if (i > 0)
                {
                    int j = view.getScrollY();
                    // The velocity is negated so that a downward finger fling lowers the scroll
                    // offset; the bounds allow 10000 units of overshoot past 0 and past the max
                    // scroll.
                    HistoryAdapterView.getScroller(view).fling(0, j, 0, (int)-f1, 0, 0, -10000, i + 10000);
                    // The view, as a Runnable, is posted to step the scroller.
                    view.post(view);
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
    }

    @Override
    public final void onShowPress(MotionEvent motionevent)
    {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        return false;
    }

    private GestureListener(HistoryAdapterView historyadapterview)
    {
        view = historyadapterview;
    }

    public GestureListener(HistoryAdapterView historyadapterview, byte byte0)
    {
        this(historyadapterview);
    }
}
