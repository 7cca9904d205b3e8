package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An {@link android.view.View.OnClickListener} and
 * {@link android.view.View.OnLongClickListener} which prevents click bursts.
 * A long click arriving within the throttle interval plus the long press
 * timeout after the last handled click is consumed without being handled.
 */
public abstract class ThrottledLongClickListener extends ThrottledClickListener implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Fixed 300 ms interval from the parent.
     */
    ThrottledLongClickListener() {
        super(300);
    }

    public abstract boolean onThrottledLongClick(View v);

    @Override
    public final boolean onLongClick(View v) {
        long timeSinceLastClick = SystemClock.uptimeMillis() - lastClickTime;
        // Example: with a 500 ms long press timeout, a long press within 800 ms of the last
        // handled click is consumed.
        if (timeSinceLastClick < minIntervalMs + ViewConfiguration.getLongPressTimeout()) {
            return true;
        }
        // A handled long click restarts the window for clicks too.
        lastClickTime += timeSinceLastClick;
        return onThrottledLongClick(v);
    }

}
