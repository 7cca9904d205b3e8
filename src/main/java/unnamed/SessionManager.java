package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Starts application sessions and schedules a delayed task for each of them.
 */

public final class SessionManager {

    /**
     * The 15-minute timeout is the delay after which endSessionTask runs.
     */
    public static final long SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(15);
    public static final long SESSION_PAUSE_DELAY = TimeUnit.MINUTES.toMillis(5);

    public final SharedPreferences preferences = AppContext.getPreferences(PrefName.SESSION_TIMES);
    public SessionTimeTracker currentSession;
    public final Runnable endSessionTask = new FinishRunnable(this);

    /**
     * Replaces currentSession without ending the previous one.
     */
    public final void startSession() {
        currentSession = new SessionTimeTracker(preferences);
        UiThreads.postDelayed(endSessionTask, SESSION_TIMEOUT);
    }
}
