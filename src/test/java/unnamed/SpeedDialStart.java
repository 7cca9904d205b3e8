package unnamed;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * The speed dial's model, loaded as the program's start loads it: by the start's own action
 * (StartupAction THIRD, once a process). A test that loaded the model itself
 * would have it loaded a second time when a later test starts the program.
 */
final class SpeedDialStart {
    private SpeedDialStart() {
    }

    static void ensureLoaded() throws InterruptedException {
        // The browser's activity has started (IntentQueueActivity signals 64), as before any use of
        // the speed dial.
        AppStartup.startWithContext(AppContext.getContext());
        TaskScheduler.signal(64);
        AppStartup.initNativeLibs();
        for (int i = 0; i < 1000 && TabModel.getInstance().cacheDir == null; i++) {
            // The clock moves on too: the start's second action waits 100 ms.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        if (TabModel.getInstance().cacheDir == null) {
            throw new AssertionError("the start did not load the speed dial's model");
        }
    }
}
