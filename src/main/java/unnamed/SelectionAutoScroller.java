/*
 * Moves a selection handle to the point x, y and scrolls the page toward that point while it lies
 * outside bounds. It reposts itself on the view after each run until stop removes it. The caller
 * must set the public fields, including bounds, the point, startTime, lastTime, isStart and
 * running, before the first post. lastTime matters because the step is measured from it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.animation.AnimationUtils;

import com.opera.android.browser.obml.ObmlTextSelectionView;

public final class SelectionAutoScroller implements Runnable {
    public final ObmlTextSelectionView view;
    private final int speedPx;
    public boolean running;
    public Rect bounds;
    public int x;
    public int y;
    public long startTime;
    public long lastTime;
    public boolean isStart;

    public SelectionAutoScroller(ObmlTextSelectionView view) {
        this.view = view;
        this.running = false;
        this.speedPx = view.getResources().getDimensionPixelSize(R.dimen.obml_selection_scroll_speed);
    }

    public final void stop() {
        if (this.running) {
            this.view.removeCallbacks(this);
            this.running = false;
        }

    }

    @Override
    public final void run() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (now - this.lastTime);
        this.lastTime = now;
        int scrollingTime = (int) (now - this.startTime);
        // Speed doubles after 1, 2 and 4 seconds of scrolling.
        int step = (scrollingTime >= 1000 ? (scrollingTime < 2000 ? 2 : (scrollingTime < 4000 ? 4 : 8)) : 1) * this.speedPx * elapsed / 1000;
        int dx = 0;
        int dy = 0;
        if (this.x < this.bounds.left) {
            dx = -step;
        } else if (this.x >= this.bounds.right) {
            dx = step;
        }

        if (this.y < this.bounds.top) {
            dy = -step;
        } else if (this.y >= this.bounds.bottom) {
            dy = step;
        }

        ObmlTextSelectionView.updateHandle(this.view, this.isStart, this.x, this.y);
        ObmlTextSelectionView.getPageView(this.view).autoScroll(dx, dy);
        this.view.post(this);
    }
}
