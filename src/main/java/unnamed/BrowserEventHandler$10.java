/*
 * Snackbar callback whose action runs the runnable in the holder; dismissal does nothing, whatever
 * the event.
 */
package unnamed;

final class BrowserEventHandler$10 implements SnackbarCallback {
	final BrowserEventHandler handler;
	final RunnableHolder2 holder;

	BrowserEventHandler$10(BrowserEventHandler handler, RunnableHolder2 holder) {
		this.handler = handler;
		this.holder = holder;
	}

	@Override public final void onAction() {
		holder.callback.run();
	}

	@Override public final void onDismissed(int event) {
	}
}
