/*
 * Toast callback that runs the held runnable when the toast is dismissed and returns true; showing
 * does nothing.
 */
package unnamed;

final class BrowserEventHandler$2 implements ToastCallback {
	final BrowserEventHandler handler;
	final CallbackHolder2 holder;

	BrowserEventHandler$2(BrowserEventHandler handler, CallbackHolder2 holder) {
		this.handler = handler;
		this.holder = holder;
	}

	@Override public final void onShow() {
	}

	@Override public final boolean onDismiss() {
		holder.callback.run();
		return true;
	}
}
