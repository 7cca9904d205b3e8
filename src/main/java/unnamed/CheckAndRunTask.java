/*
 * Opens the given tab through the activity. When the preload setting is on, the menu is closed and
 * hidden first; with it off, the menu is left as it is.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;

final class CheckAndRunTask implements Runnable {

	final BrowserActivity activity;

	final Tab tab;

	CheckAndRunTask(BrowserActivity activity, Tab tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public final void run() {
		SettingsManager settingsManager = AppInitializer.getSettingsManager();
		if (settingsManager.isPreloadEnabled()) {
			activity.closeMenuAndHide();
		}
		BrowserActivity.openTab(activity, tab);
	}

}
