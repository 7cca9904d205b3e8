package unnamed;

import android.os.SystemClock;

/**
 *
 * Simple timer (based on {@link SystemClock#uptimeMillis()})
 * Allows to check if action happened recently
 */
public final class ThrottleTimer {
    /**
     * A zero lastUptime counts as recent only within the first second after boot.
     */
    private static final int RECENT_TRESHOLD_MILLIS = 1000;

    @SuppressWarnings("WeakerAccess") public long lastUptime;

    /**
     * The bound is inclusive: exactly 1000 ms counts as recent.
     */
    public final boolean isRecent() {
        return SystemClock.uptimeMillis() - lastUptime <= RECENT_TRESHOLD_MILLIS;
    }
}
