/*
 * Toast callback that, on dismissal, selects the given tab in the activity's tab manager unless
 * that tab is persistent.
 */
package unnamed;

final class BrowserEventHandler$5 implements ToastCallback {
	final BrowserEventHandler handler;
	final Tab tab;

	BrowserEventHandler$5(BrowserEventHandler handler, Tab tab) {
		this.handler = handler;
		this.tab = tab;
	}

	@Override public final void onShow() {
	}

	@Override public final boolean onDismiss() {
		if (!tab.isPersistent()) {
			handler.activity.tabManager.selectTab(tab);
		}
		return true;
	}
}
