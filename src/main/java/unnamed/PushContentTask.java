/*
 * The task that tryStartPush posts until a push first succeeds. run refreshes the tab model's
 * icons and starts a check with the task itself as callback. onResult records the outcome in
 * settings and in the scheduler's shared state, then clears pushTask so another task can be
 * posted, and announces a PushResult. The first success for a new user is followed at once by an
 * extra check.
 */
package unnamed;

final class PushContentTask implements PushCallback, Runnable {

    private Stopwatch heartbeatTimer;

    PushContentTask() {
    }

    @Override
    public void onError(String error) {
        DebugLog.log(error);
    }

    @Override
    public void onResult(boolean result) {
        // Read before the success value is written below; read afterwards, it would never be true
        // on success.
        boolean newUser = AppInitializer.getSettingsManager().getInt("push_content_succeeded") ==
                0;
        if (result) {
            AppInitializer.getSettingsManager().setInt("push_content_succeeded",
                    4);
            PushContentScheduler.pushState = PushState.SUCCEEDED;
        } else {
            PushContentScheduler.pushState = PushState.FAILED;
        }
        // Cleared so the next tryStartPush can post a new task.
        PushContentScheduler.pushTask = null;
        // heartbeatTimer is set in run, so run must come before onResult.
        DebugLog.log("Pushed content finished in " + heartbeatTimer.stop() +
                "ms with result: " + result);
        EventBus.post(new PushResult(result, newUser));
        if (result) {
            TaskScheduler.signal(128);
            if (newUser) {
                PushContentScheduler.clearCaches();
                PushContentScheduler.runPushCheck(new ExtraHeartbeatCallback(), false);
            }
        }
    }

    @Override
    public void run() {
        boolean newUser = AppInitializer.getSettingsManager().getInt("push_content_succeeded") ==
                0;
        // clear caches before starting push request
        if (!newUser) {
            PushContentScheduler.clearCaches();
        }
        // Timing starts here and is stopped in onResult.
        heartbeatTimer = Stopwatch.start("pushrequest");
        TabModel tabm = AppContext.getTabModel();
        tabm.setIconSize(
                AppContext.getResources().getDimensionPixelSize(R.dimen.fullscreen_start_page_logo_size));
        tabm.refresh();
        PushContentScheduler.runPushCheck(this, newUser);
    }
}
