/*
 * ResultCallback that measures how long a state stays active. It records the uptime on a switch
 * from inactive to active and passes the elapsed milliseconds to onTimed on the switch back.
 * Repeated reports of the same state are ignored.
 */
package unnamed;

import android.os.SystemClock;

public abstract class TimedStateTracker implements ResultCallback {

    private boolean active;
    private long startUptime;

    @Override
    public final void onResult(MediaCategory sourceType, boolean newActive) {
        if (active == newActive) return;
        active = newActive;
        long uptime = SystemClock.uptimeMillis();
        if (newActive) {
            startUptime = uptime;
        } else {
            onTimed(sourceType, uptime - startUptime);
        }
    }

    public abstract void onTimed(MediaCategory sourceType, long held);
}
