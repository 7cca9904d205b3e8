/*
 * Calls the activity's deferred-ready hook only once run() has happened and enabled is set.
 * Setting enabled alone does nothing until runIfReady is called again.
 */
package unnamed;

final class DeferredActionRunnable implements Runnable {
	boolean enabled;
	private boolean ran;
	final BrowserActivity owner;

	private DeferredActionRunnable(BrowserActivity owner) {
		this.owner = owner;
	}

	DeferredActionRunnable(BrowserActivity owner, byte b) {
		this(owner);
	}

	final void runIfReady() {
		if (ran && enabled) {
			BrowserActivity.onDeferredReady(owner);
		}
	}

	@Override public final void run() {
		ran = true;
		runIfReady();
	}
}
