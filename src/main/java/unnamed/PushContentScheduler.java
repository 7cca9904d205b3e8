/*
 * Decides when to run a push-content check and records its state. Until the stored
 * push_content_succeeded value reads 4, tryStartPush posts a single PushContentTask. After that,
 * it posts a runnable that clears caches and runs a check directly. runPushCheck is the only
 * caller of the native c and throttles checks through the stored push_content_update_time.
 * notifyPushResult passes the outcome to the callback and, on success, moves the next check at
 * least a day out. pushTask and pushState are shared with PushContentTask, which sets the final
 * state and clears pushTask.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;
import com.opera.android.settings.SettingsManager;

import java.util.concurrent.TimeUnit;

public class PushContentScheduler {
    /**
     * One day is 86,400,000 ms, which fits in an int.
     */
    private final static int ONE_DAY_MILLIS = (int) TimeUnit.DAYS.toMillis(1);
    private final static int lastUpdateTime = ONE_DAY_MILLIS;
    static PushContentTask pushTask;
    static int pushState = PushState.IDLE;

    @SuppressWarnings("unused") // can be called from JNI
    @ClassRetention
    private static void notifyPushResult(PushCallback callback, boolean result, String error) {
        // On success, the next check is moved at least one day out.
        if (result) {
            scheduleUpdate(lastUpdateTime);
        }
        if (callback != null) {
            // Any error is reported before the result, and the result is reported either way.
            if (error != null) {
                callback.onError(error);
            }
            callback.onResult(result);
        }
    }

    public static boolean tryStartPush() {
        boolean pulled = false;
        // 4 is the value PushContentTask stores after a successful push, so this branch runs until
        // the first success.
        if (AppInitializer.getSettingsManager().getInt("push_content_succeeded") != 4) {
            // A task that is already posted and not yet finished is not posted again, but the call
            // still returns true.
            if (pushTask == null) {
                pushState = PushState.RUNNING;
                int priorities = 0x17f0000;
                priorities |= AppInitializer.getSettingsManager()
                        .getInt("push_content_succeeded") == 0 ?
                        16 :
                        32768;
                pushTask = new PushContentTask();
                TaskScheduler.post(pushTask, priorities);
            }
            pulled = true;
        } else {
            TaskScheduler.signal(128);
            pushState = PushState.SUCCEEDED;
            // Evaluated now rather than inside the posted runnable, so the later check uses the
            // state at call time.
            final boolean useExtraHeartbeat = BrowserFragment.isStarted() ||
                    AppInitializer.getSettingsManager().isAppUpdated();
            TaskScheduler.post(new Runnable() {
                @Override
                public void run() {
                    clearCaches();
                    runPushCheck(useExtraHeartbeat ? new ExtraHeartbeatCallback() : null,
                            false);
                }
            }, 32768);
        }
        return pulled;
    }

    public static void requestPush() {
        runPushCheck(null, false);
    }

    /**
     * Makes sure the next check is at least timeLeft ms away, comparing against the sooner of the
     * stored time and the next UTC midnight. For example, at 10:00 with 10:02 stored and a
     * five-minute timeLeft, 2 min is less than 5, so 10:05 is stored; with 12:00 stored, nothing
     * changes. A stored time in the past always gets replaced.
     */
    private static void scheduleUpdate(int timeLeft) {
        SettingsManager sm = AppInitializer.getSettingsManager();
        long currentTime = System.currentTimeMillis();
        long nextUpdateTime = sm.getLong("push_content_update_time");
        // Epoch milliseconds rounded up to the next whole day give the next UTC midnight.
        long nextDay = (currentTime / ONE_DAY_MILLIS + 1) * ONE_DAY_MILLIS;
        long timeToUpdate = (nextDay < nextUpdateTime ? nextDay : nextUpdateTime) - currentTime;
        if (timeToUpdate < timeLeft) {
            nextUpdateTime = currentTime + timeLeft;
            sm.setLong("push_content_update_time", nextUpdateTime);
        }
    }

    static void runPushCheck(PushCallback callback, boolean newUser) {
        if (callback != null) {
            DebugLog.log("Check for pushed");
        }
        // Checks with a callback always run; checks without one run only once the stored due time
        // has passed.
        if (callback != null || System.currentTimeMillis() -
                AppInitializer.getSettingsManager().getLong("push_content_update_time") >= 0) {
            final int shortCheckUpdateMillis = 300000;
            // Moves the due time at least five minutes out first, so callback-less calls within
            // that window are skipped.
            scheduleUpdate(shortCheckUpdateMillis);
            c(callback, newUser);
        }
    }

    public static int getPushState() {
        return pushState;
    }

    private static native void c(PushCallback callback, boolean newUser);

    static void clearCaches() {
        ColorLutSyncData.getInstance().clear();
        SettingsHolder.getInstance().clear();
    }
}
