package unnamed;

import com.opera.android.browser.BrowserFragment;

final class FullscreenListener implements ToolBarOffsetListener {

	private final BrowserFragment fragment;

	FullscreenListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onOffsetChanged(int offset, int extent, boolean show) {
		BrowserFragment browserFragment = fragment;
		// Values are cached so they persist when no tab is active.
		browserFragment.toolbarOffset = offset;
		browserFragment.toolbarExtent = extent;
		browserFragment.toolbarShown = show;
		Tab tab = BrowserFragment.getActiveTab();
		// With no active tab only the cached values are updated.
		if (tab != null) {
			tab.getViewportHandler().updateToolbarOffset(browserFragment.toolbarOffset, browserFragment.toolbarExtent,
					browserFragment.toolbarShown);
		}
	}

}
