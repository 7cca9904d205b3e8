/*
 * Switches the omnibar to the new or legacy layout according to the feature flag, and gives the
 * action bar the matching state.
 */
package unnamed;

final class BrowserEventHandler$6 implements Runnable {
	final BrowserEventHandler handler;

	BrowserEventHandler$6(BrowserEventHandler handler) {
		this.handler = handler;
	}

	@Override public final void run() {
		if (Features.isNewLayout()) {
			handler.activity.omniBar.enableNewLayout();
			handler.activity.actionBar.setState(handler.activity.omniBar.newLayoutState());
		} else {
			handler.activity.omniBar.enableLegacyLayout();
			handler.activity.actionBar.setState(handler.activity.omniBar.legacyLayoutState());
		}
		// Focus suppression is lifted only after the layout and the action bar state are in place.
		handler.activity.suppressFocus = false;
	}
}
