/*
 * Runnable that passes the held fragment transition to the activity's showFragment.
 */
package unnamed;

final class BrowserEventHandler$8 implements Runnable {
	final BrowserEventHandler handler;
	final FragmentTransition transition;

	BrowserEventHandler$8(BrowserEventHandler handler, FragmentTransition transition) {
		this.handler = handler;
		this.transition = transition;
	}

	@Override public final void run() {
		BrowserActivity.showFragment(handler.activity, transition);
	}
}
