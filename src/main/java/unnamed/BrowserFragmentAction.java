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
		// Toggles: enters fullscreen when not in it, otherwise exits.
		boolean flag = !browserFragment.fullscreen;
		if (flag) {
			if (!browserFragment.fullscreen) {
				// Marks fullscreen as both active and requested together.
				browserFragment.fullscreen = browserFragment.fullscreenRequested = true;
				// The listener is optional.
				if (browserFragment.fullscreenListener != null) {
					browserFragment.fullscreenListener.onFullscreenChanged(true);
				}
				// Applied after listeners know of the change.
				BrowserFragment.applyFullscreen(browserFragment.fullscreen);
			}
			return;
		}
		browserFragment.exitFullscreen(false);
	}

}
