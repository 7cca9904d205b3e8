/*
 * Toggles the browser fragment's flag. When the flag is off it is switched on here and announced;
 * when it is on it is turned off through setFlagEnabled(false).
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

final class BrowserFragmentAction implements ActionListener {

	private final BrowserActivity activity;

	BrowserFragmentAction(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		BrowserFragment browserFragment = activity.getBrowserFragment();
		boolean flag = !browserFragment.flagEnabled;
		if (flag) {
			if (!browserFragment.flagEnabled) {
				// Sets both flagEnabled and flagEngaged, then tells the listener, if one is set,
				// and posts the new value.
				browserFragment.flagEnabled = browserFragment.flagEngaged = true;
				if (browserFragment.flagListener != null) {
					browserFragment.flagListener.onStateChanged(true);
				}
				BrowserFragment.postFlag(browserFragment.flagEnabled);
			}
			return;
		}
		browserFragment.setFlagEnabled(false);
	}

}
