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

    /**
     * The browser came to the foreground: the open session goes on, or a new one starts when the
     * last one has ended.
     */
    public final void start() {
        UiThreads.cancel(endSessionTask);
        if (currentSession == null) {
            currentSession = new SessionTimeTracker(preferences);
        } else {
            currentSession.sessionResumedTs = System.currentTimeMillis();
            currentSession.register();
        }
    }

    /**
     * The browser left the foreground: the foreground time is added up and stored, and the session
     * ends unless the browser comes back within SESSION_TIMEOUT.
     */
    public final void stop() {
        if (currentSession != null) {
            currentSession.updateForegroundTime();
            currentSession.sessionPausedTs = System.currentTimeMillis();
            currentSession.unregister();
            currentSession.saveToPreferences();
        }
        UiThreads.postDelayed(endSessionTask, SESSION_TIMEOUT);
    }

    /** Stores the open session, so its times survive the process. */
    public final void record() {
        if (currentSession != null) {
            currentSession.saveToPreferences();
        }
    }
}
