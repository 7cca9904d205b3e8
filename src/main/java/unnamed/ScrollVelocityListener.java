package unnamed;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

/**
 * Measures how fast a feed scrolls. Once the feed has scrolled at least the measuring distance,
 * the speed over that distance is compared with the maximum; the feed counts as slow when it
 * stands still or scrolls no faster than the maximum (in pixels per second). The listener hears
 * each change between slow and fast.
 */
final class ScrollVelocityListener extends BaseScrollListener {
    private final double maxVelocity;
    private double measureDistancePx;
    private ScrollStateListener2 listener;
    private boolean slow = true;
    private int distance;
    private long startTime;

    ScrollVelocityListener(double maxVelocity) {
        this.maxVelocity = maxVelocity;
    }

    final void setMeasureDistance(double distancePx) {
        this.measureDistancePx = distancePx;
    }

    final void setListener(ScrollStateListener2 listener) {
        this.listener = listener;
    }

    final boolean isSlow() {
        return slow;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            distance = 0;
            startTime = 0;
            setSlow(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        distance += Math.abs(dy);
        if (distance >= measureDistancePx && now > startTime) {
            double velocity = distance * 1000.0 / (now - startTime);
            setSlow(velocity <= maxVelocity);
            distance = 0;
            startTime = now;
        }
    }

    private void setSlow(boolean nowSlow) {
        if (nowSlow != slow) {
            slow = nowSlow;
            if (listener != null) {
                listener.onScrollState(nowSlow);
            }
        }
    }
}
