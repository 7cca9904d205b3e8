/*
 * Stores the toolbar offset, extent and animation flag on the browser fragment, then applies them
 * to the current tab's content layout.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

public final class FullscreenListener implements ToolBarOffsetListener {

	private final BrowserFragment fragment;

	public FullscreenListener(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onOffsetChanged(int offset, int extent, boolean show) {
		BrowserFragment browserFragment = fragment;
		browserFragment.layoutTop = offset;
		browserFragment.layoutBottom = extent;
		browserFragment.layoutAnimated = show;
		Tab tab = AppContext.getTabManager().currentTab;
		// With no current tab, the values are still stored on the fragment but reach no content.
		if (tab != null) {
			tab.getContent().setLayout(browserFragment.layoutTop, browserFragment.layoutBottom,
					browserFragment.layoutAnimated);
		}
	}

}
