package unnamed;

import com.opera.android.settings.SettingsManager;
import android.os.SystemClock;

final class DeferredCheckTask implements Runnable {

	private final BrowserActivity activity;

	DeferredCheckTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SettingsManager settingsManager = AppInitializer.getSettingsManager();
		// A deferred deep link (one followed before the install) is only looked for on the first run.
		if (settingsManager.isFirstLaunch()) {
			// Deadline is measured from now on the elapsed realtime clock.
			long deadline = SystemClock.elapsedRealtime() + BrowserActivity.TIMEOUT_MILLIS;
			// The flag value is passed to the scheduler unchanged.
			TaskScheduler.execute(() -> BrowserActivity.handleDeferredDeepLink(deadline), 33554432);
		}
	}

}
