/*
 * When a page finishes loading, this makes sure the current tab is loaded, turns on automatic
 * reader mode, and posts a UI-thread task that applies the new or legacy omnibar layout.
 */
package unnamed;

final class LayoutPageLoadListener implements PageLoadCallback {
	final BrowserActivity activity;

	private LayoutPageLoadListener(BrowserActivity activity) {
		this.activity = activity;
	}

	LayoutPageLoadListener(BrowserActivity activity, byte b) {
		this(activity);
	}

	/**
	 * The layout switch is posted rather than run inline, so it happens on a later turn of the UI
	 * thread.
	 */
	final void showStartPageAfterLoad() {
		AutoReaderModeController.activate(true);
		UiThreads.post(
				() -> {
					if (Features.isNewLayout()) {
						activity.omniBar.enableNewLayout();
						activity.actionBar.setState(activity.omniBar.newLayoutState());
					} else {
						activity.omniBar.enableLegacyLayout();
						activity.actionBar.setState(activity.omniBar.legacyLayoutState());
					}
				});
	}

	@Override public final void onPageLoaded() {
		Tab tab = activity.tabManager.currentTab();
		// currentTab is used without a null check, so a tab must be current when this fires.
		tab.ensureLoaded();

		if (UrlUtils.isStartPage(tab.getUrl())) {
			showStartPageAfterLoad();
		} else {
			// Pages other than the start page get the layout only through runWithPermission with
			// the default request code.
			BrowserActivity.runWithPermission(activity, Constants.DEFAULT_REQUEST,
					this::showStartPageAfterLoad);
		}
	}
}
