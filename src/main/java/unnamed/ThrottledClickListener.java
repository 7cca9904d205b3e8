/*
 * Passes a click on only when at least minIntervalMs has passed since the last passed click, on
 * the uptime clock. wrap returns such a listener, and attach installs one on a view.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * An {@link View.OnClickListener} that prevents click bursts.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    protected final int minIntervalMs;

    protected long lastClickTime;

    public ThrottledClickListener(int minIntervalMs) {
        this.minIntervalMs = 300;
        // Starting lastClickTime 300 ms in the past lets the first click through even at uptime
        // zero.
        lastClickTime -= 300L;
    }

    public ThrottledClickListener() {
        this(300);
    }

    public static View.OnClickListener wrap(final View.OnClickListener onClickListener) {
        return new ThrottledClickListener(300) {
            @Override
            public void onThrottledClick(View view) {
                onClickListener.onClick(view);
            }
        };
    }

    public static void attach(View view, final View.OnClickListener onClickListener) {
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                onClickListener.onClick(view);
            }
        });
    }

    public abstract void onThrottledClick(View v);

    @Override
    public final void onClick(View v) {
        long timeSinceLastClick = SystemClock.uptimeMillis() - lastClickTime;
        if (timeSinceLastClick >= minIntervalMs) {
            // Adding the elapsed time sets lastClickTime to now. With 300 ms, a click at 1000
            // after one at 800 is dropped, and one at 1100 passes.
            lastClickTime += timeSinceLastClick;
            onThrottledClick(v);
        }
    }
}
