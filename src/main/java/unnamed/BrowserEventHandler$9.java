/*
 * Runnable that opens the start page in the browser activity.
 */
package unnamed;

final class BrowserEventHandler$9 implements Runnable {
	final BrowserEventHandler handler;

	BrowserEventHandler$9(BrowserEventHandler handler) {
		this.handler = handler;
	}

	@Override public final void run() {
		BrowserActivity.openStartPage(handler.activity);
	}
}
