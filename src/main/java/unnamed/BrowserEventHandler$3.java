/*
 * Runnable that asks the feed manager's start-page feed to refresh.
 */
package unnamed;

final class BrowserEventHandler$3 implements Runnable {
	final BrowserEventHandler handler;

	BrowserEventHandler$3(BrowserEventHandler handler) {
		this.handler = handler;
	}

	@Override public final void run() {
		AppContext.getFeedManager().getStartPageFeed().refresh();
	}
}
