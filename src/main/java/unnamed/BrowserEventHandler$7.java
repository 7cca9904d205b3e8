/*
 * Runnable that shows the tab carried by the tab event in the browser activity.
 */
package unnamed;

final class BrowserEventHandler$7 implements Runnable {
	final BrowserEventHandler handler;
	final TabEvent event;

	BrowserEventHandler$7(BrowserEventHandler handler, TabEvent event) {
		this.handler = handler;
		this.event = event;
	}

	@Override public final void run() {
		BrowserActivity.showTab(handler.activity, event.tab);
	}
}
